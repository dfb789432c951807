#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml): unpacks the library AARs that Maven copied to
# <build dir>/aars, puts their classes on the class path, compiles the libraries' and the app's
# resources with Debian's aapt2 and links them against API 29 into resources.ap_ and the libraries'
# R classes.
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
res=()
pkgs=com.airbnb.lottie
for aar in "$B"/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    case $(basename "$d") in
        androidx.test*) unzip -qo "$d/classes.jar" -d "$B/test-classes"; continue ;;
        # Its classes are Java 21; its sources jar is compiled with the app instead.
        eu.davidea-flipview*) ;;
        *) for j in "$d"/classes.jar "$d"/libs/*.jar; do
               if [ -f "$j" ]; then unzip -qo "$j" -d "$B/classes"; fi
           done ;;
    esac
    if [ -d "$d/res" ]; then
        aapt2 compile --dir "$d/res" -o "$d.flat.zip"
        res+=(-R "$d.flat.zip")
    fi
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done
R=$B/generated-sources/r
rm -rf "$R"
mkdir -p "$R"
mkdir -p "$B/flat"
aapt2 compile --dir src/main/res -o "$B/flat/app.zip"
# The app's resources come last, so that they win over the libraries'.
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -R "$B/flat/app.zip" \
    --extra-packages "$pkgs" -o "$B/resources.ap_" --java "$R"
# The given R.java files of the app and of androidx.cardview are the ones compiled.
rm "$R/com/ixlezo/pokememory/R.java" "$R/androidx/cardview/R.java"
# Robolectric reads the manifest and the linked resources from here.
mkdir -p "$B/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixlezo.pokememory\n' \
    "$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" > "$B/test-classes/com/android/tools/test_config.properties"

package com.ixlezo.pokememory.customPackages.fastscroll;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixlezo.pokememory.R;

import me.zhanghai.android.fastscroll.DefaultAnimationHelper;
import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.FastScroller.AnimationHelper;
import me.zhanghai.android.fastscroll.FastScroller.ViewHelper;
import me.zhanghai.android.fastscroll.PopupStyles;
import me.zhanghai.android.fastscroll.PopupTextProvider;
import me.zhanghai.android.fastscroll.ViewHelperProvider;

/** Builder for creating customized {@link FastScroller}s. */
public class FastScrollerBuilder {

    private final ViewGroup mView;
    private ViewHelper mViewHelper;
    private PopupTextProvider mPopupTextProvider;
    private Rect mPadding;
    private Drawable mTrackDrawable;
    private Drawable mThumbDrawable;
    private Consumer<TextView> mPopupStyle;
    private AnimationHelper mAnimationHelper;

    private AppBarLayout appBarLayout;
    /**
     * Constructs a builder for creating a {@link FastScroller}.
     *
     * @param view The view over which a {@link FastScroller} is to be attached.
     */
    public FastScrollerBuilder(@NonNull ViewGroup view) {
        this.mView = view;
        this.appBarLayout = appBarLayout;
        // The default style is applied here so build() works without any styling calls. It reads
        // mView's context, so mView must be assigned first.
        useDefaultStyle();
    }

    /**
     * Sets the {@link ViewHelper} for the newly-built {@link FastScroller}.
     *
     * @param viewHelper A {@link ViewHelper}.
     */
    public FastScrollerBuilder setViewHelper(@Nullable ViewHelper viewHelper) {
        mViewHelper = viewHelper;
        return this;
    }

    /**
     * Sets the {@link PopupTextProvider} to provide the {@link ViewHelper} with index-specific text
     * that will be shown in the popup in {@link FastScroller}. This is used only in case of {@link
     * RecyclerView}.
     *
     * @param popupTextProvider A {@link PopupTextProvider}.
     */
    public FastScrollerBuilder setPopupTextProvider(
            @Nullable PopupTextProvider popupTextProvider) {
        this.mPopupTextProvider = popupTextProvider;
        return this;
    }

    /**
     * Sets the padding around the bar of {@link FastScroller}.
     *
     * @param left Left padding.
     * @param top Top padding.
     * @param right Right padding.
     * @param bottom Bottom padding.
     */
    public FastScrollerBuilder setPadding(int left, int top, int right, int bottom) {
        // The existing Rect is reused when there is one, and only its values change.
        if (mPadding == null) {
            mPadding = new Rect();
        }
        mPadding.set(left, top, right, bottom);
        return this;
    }

    /**
     * Sets the padding around the bar of {@link FastScroller}.
     *
     * @param padding Padding rectangle.
     */
    public FastScrollerBuilder setPadding(@Nullable Rect padding) {
        // The values are copied, so later changes to the caller's Rect do not reach the builder.
        // Passing null clears the padding.
        if (padding != null) {
            if (mPadding == null) {
                mPadding = new Rect();
            }
            mPadding.set(padding);
        } else {
            mPadding = null;
        }
        return this;
    }

    /**
     * Sets the drawable for the track of {@link FastScroller}.
     *
     * @param trackDrawable The track drawable.
     */
    public FastScrollerBuilder setTrackDrawable(@NonNull Drawable trackDrawable) {
        this.mTrackDrawable = trackDrawable;
        return this;
    }

    /**
     * Sets the drawable for the thumb of {@link FastScroller}.
     *
     * @param thumbDrawable The thumb drawable.
     */
    public FastScrollerBuilder setThumbDrawable(@NonNull Drawable thumbDrawable) {
        this.mThumbDrawable = thumbDrawable;
        return this;
    }

    /**
     * Sets the consumer for styling the popup in {@link FastScroller}.
     *
     * @param popupStyle A consumer for styling the popup.
     */
    public FastScrollerBuilder setPopupStyle(@NonNull Consumer<TextView> popupStyle) {
        this.mPopupStyle = popupStyle;
        return this;
    }

    /**
     * The track and thumb are tinted from the theme's colorControlNormal and
     * colorControlActivated. This overwrites any drawables or popup style set earlier, so call it
     * before the individual setters.
     */
    public FastScrollerBuilder useDefaultStyle() {
        Context context = mView.getContext();
        mTrackDrawable =
                Utils.getGradientDrawableWithTintAttr(
                        R.drawable.afs_track, com.airbnb.lottie.R.attr.colorControlNormal, context);
        mThumbDrawable =
                Utils.getGradientDrawableWithTintAttr(
                        R.drawable.afs_thumb,
                        com.airbnb.lottie.R.attr.colorControlActivated,
                        context);
        mPopupStyle = PopupStyles.DEFAULT;
        return this;
    }

    /**
     * Uses the same track and thumb drawables as the default style. Only the popup style differs.
     */
    public FastScrollerBuilder useMd2Style() {
        Context context = mView.getContext();
        mTrackDrawable =
                Utils.getGradientDrawableWithTintAttr(
                        R.drawable.afs_track, com.airbnb.lottie.R.attr.colorControlNormal, context);
        mThumbDrawable =
                Utils.getGradientDrawableWithTintAttr(
                        R.drawable.afs_thumb,
                        com.airbnb.lottie.R.attr.colorControlActivated,
                        context);
        mPopupStyle = PopupStyles.MD2;
        return this;
    }

    /**
     * Sets the {@link AnimationHelper} for the {@link FastScroller}. This is useful for customizing
     * the behavior of {@link FastScroller} views.
     */
    public void setAnimationHelper(@NonNull AnimationHelper animationHelper) {
        this.mAnimationHelper = animationHelper;
    }

    /** Disables auto-hiding of scrollbar in {@link FastScroller}. */
    public void disableScrollbarAutoHide() {
        // This replaces any helper passed to setAnimationHelper, and the reverse is also true:
        // whichever call comes last wins.
        DefaultAnimationHelper defaultAnimationHelper = new DefaultAnimationHelper(mView);
        defaultAnimationHelper.setScrollbarAutoHideEnabled(false);
        this.mAnimationHelper = defaultAnimationHelper;
    }

    /**
     * Builds the {@link FastScroller} with the set properties.
     *
     * @return The built {@link FastScroller}.
     */
    @NonNull
    public FastScroller build() {
        // Every call builds a new FastScroller. It also gets a new helper wherever none was set
        // explicitly.
        return new FastScroller(
                mView,
                getOrCreateViewHelper(),
                mPadding,
                mTrackDrawable,
                mThumbDrawable,
                mPopupStyle,
                getOrCreateAnimationHelper());
    }

    @NonNull
    private ViewHelper getOrCreateViewHelper() {
        // Helpers are resolved in this order: an explicit helper, then a view that provides its
        // own, then a RecyclerView. Other scrolling containers are rejected with a message naming
        // the subclass to use.
        if (mViewHelper != null) {
            return mViewHelper;
        }
        // This check runs before the type checks, so any view that supplies its own helper is
        // accepted whatever its class.
        if (mView instanceof ViewHelperProvider) {
            return ((ViewHelperProvider) mView).getViewHelper();
        }
        if (mView instanceof RecyclerView) {
            // The popup text provider is only used on this path. It is ignored for views that
            // supply their own helper.
            return new RecyclerViewHelper((RecyclerView) mView, mPopupTextProvider);
        }
        if (mView instanceof NestedScrollView) {
            throw new UnsupportedOperationException(
                    "Please use FastScrollNestedScrollView instead of "
                            + NestedScrollView.class.getSimpleName()
                            + "for fast scroll");
        }
        if (mView instanceof ScrollView) {
            throw new UnsupportedOperationException(
                    "Please use FastScrollScrollView instead of "
                            + ScrollView.class.getSimpleName()
                            + "for fast scroll");
        }
        if (mView instanceof WebView) {
            throw new UnsupportedOperationException(
                    "Please use FastScrollWebView instead of "
                            + WebView.class.getSimpleName()
                            + "for fast scroll");
        }
        throw new UnsupportedOperationException(
                mView.getClass().getSimpleName() + " is not supported for fast scroll");
    }

    @NonNull
    private AnimationHelper getOrCreateAnimationHelper() {
        if (mAnimationHelper != null) {
            return mAnimationHelper;
        }
        // A default helper is created when none was set, and it is not stored, so each build gets
        // a fresh one.
        return new DefaultAnimationHelper(mView);
    }
}

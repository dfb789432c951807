// Stand-in for the BlurView library: the blur algorithm type that BlurView.setupWith takes.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}

// Stand-in for Android-skin-support's SkinCompatSupportable: a view that can re-apply the skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}

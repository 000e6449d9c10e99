// Stand-in for Android-skin-support's SkinMaterialViewInflater (Material views). With the default skin kept there is
// nothing to re-colour, so it makes no views of its own and the normal inflater builds them.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}

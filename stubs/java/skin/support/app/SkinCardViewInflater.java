// Stand-in for Android-skin-support's SkinCardViewInflater (CardView views). With the default skin kept there is
// nothing to re-colour, so it makes no views of its own and the normal inflater builds them.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}

// Hand-written stand-in for the view binding class of res/layout/help_function.xml (this build has
// no Gradle). HelpFunctionFragment looks the views up itself and passes them to the constructor.
package soze.cdddar.physcal.databinding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Groups the root, list and description views of one help page. The constructor only stores what
 * it is given and looks nothing up, so the caller must pass three views from the same inflated
 * layout; getRoot returns exactly the layout passed in.
 */
public final class HelpFunctionBinding {
    private final LinearLayout rootView;

    public final ListView helpFunctionListview;

    public final TextView helpFunctionTextview;

    public HelpFunctionBinding(LinearLayout rootView, ListView helpFunctionListview,
            TextView helpFunctionTextview) {
        this.rootView = rootView;
        this.helpFunctionListview = helpFunctionListview;
        this.helpFunctionTextview = helpFunctionTextview;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

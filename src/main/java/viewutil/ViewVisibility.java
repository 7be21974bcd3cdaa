package viewutil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Sets the visibility of two views of a list row in one call.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /**
     * Gives the view {@code firstId} the visibility {@code firstVisibility} and the view
     * {@code secondId} the visibility {@code secondVisibility} (View.VISIBLE, INVISIBLE or GONE).
     */
    public static void setPairVisibility(BaseViewHolder holder, int firstId, int firstVisibility,
                                         int secondId, int secondVisibility) {
        // The first view is set first, so if both ids name the same view the second visibility
        // wins.
        holder.getView(firstId).setVisibility(firstVisibility);
        holder.getView(secondId).setVisibility(secondVisibility);
    }
}

// Small stand-in for the aboomy banner library (com.to.aboomy.banner), written from its callers.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/** Builds the view of one page. */
public interface HolderCreator {
    View createView(Context context, int index, Object o);
}

// Stand-in: the R class of Glide's AAR (the registry serves Glide as a bare jar, without its
// resources); ViewTarget reads R.id.glide_custom_view_target_tag, declared in values/ids_parent.xml.
package com.bumptech.glide;

public final class R {
    public static final class id {
        public static int glide_custom_view_target_tag = com.ixrodor.app.R.id.glide_custom_view_target_tag;
    }
}

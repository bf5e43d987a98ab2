/*
 * Fixed int constants grouped into nested classes by resource kind (layout, id, dimen, string). As
 * static final literals they are inlined where used, so each must equal the id the matching
 * resource receives.
 */
package com.galvovik.gridview;

public final class R2 {

    public static final class Layout {
        public static final int loading_view = 0x7f040074;
    }
    
    public static final class Id {
        public static final int  video_item_image = 0x7f0d0122;
        public static final int  video_item_label = 0x7f0d0123;
        
    }
    
    public static final class Dimen {
        public static final int  loading_view_margin_layout = 0x7f060055;
        public static final int  loading_view_margin_right = 0x7f060056;
        public static final int  loading_view_progress_size = 0x7f060057;
        
    }
    
    public static final class String {
        public static final int  loading = 0x7f07008a;
    }
}

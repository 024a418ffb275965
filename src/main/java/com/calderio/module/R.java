package com.calderio.module;

public final class R {
    public static final class array {
        public static final int donation_google_catalog_values = 0x7f0a0000;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f080000;
        public static final int ga_reportUncaughtExceptions=0x7f080001;
    }
    public static final class color {
        public static final int black_overlay=0x7f090000;
        public static final int light_gray=0x7f090001;
        public static final int medium_gray=0x7f090002;
        public static final int list_lightblue=0x7f090003;
        public static final int list_text=0x7f090004;
        public static final int list_gray=0x7f090005;
        public static final int list_darkgray=0x7f090006;
        public static final int list_txt_darker=0x7f090007;
        public static final int list_darkblue=0x7f090008;
        public static final int list_darkerblue=0x7f090009;
    }
    public static final class dimen {
    	public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int lv_gplayitem_size=0x7f050002;
        public static final int lv_pebbleitem_size=0x7f050003;
        public static final int lv_accessoryitem_size=0x7f050004;
        public static final int lv_item_header_size=0x7f050005;
        public static final int lv_image_size_width=0x7f050006;
        public static final int lv_image_size_height=0x7f050007;
        public static final int lv_accessory_image_size_width=0x7f050008;
        public static final int lv_accessory_image_size_height=0x7f050009;
        public static final int navigation_drawer_width=0x7f05000a;
        public static final int lv_txt_title=0x7f05000b;
        public static final int lv_txt_content=0x7f05000c;
        public static final int lv_txt_installstatus=0x7f05000d;
        public static final int lv_txt_rating=0x7f05000e;
        public static final int lv_txt_header=0x7f05000f;
        public static final int navbar_txt=0x7f050010;
        public static final int navbar_counter=0x7f050011;
    }
    public static final class drawable {
        public static final int ic_drawer=0x7f02001c;
        public static final int drawer_shadow=0x7f020015;
        public static final int ic_launcher=0x7f020021;
        public static final int action_search=0x7f020000;
        public static final int advert=0x7f020001;
        public static final int ic_action_important=0x7f02001f;
        public static final int listitem_background=0x7f020026;
        public static final int listitem_item_selector=0x7f020027;
        public static final int navbar_item_selector=0x7f02002b;
        public static final int navbar_list_checked=0x7f02002c;
        public static final int navbar_list_pressed=0x7f02002d;
        public static final int putyourmoney=0x7f02003c;
        public static final int usefull_facts=0x7f020042;
        public static final int sample1=0x7f02003e;
        public static final int earth=0x7f02001a;
        public static final int jupiter=0x7f020025;
        public static final int mars=0x7f020028;
        public static final int mercury=0x7f020029;
        public static final int neptune=0x7f02002e;
        public static final int saturn=0x7f02003f;
        public static final int uranus=0x7f020045;
        public static final int venus=0x7f020049;
    }
    public static final class id {
        public static final int textView1=0x7f0c0000;
        public static final int drawer_layout=0x7f0c0002;
        public static final int content_frame=0x7f0c0003;
        public static final int left_drawer=0x7f0c0004;
        public static final int dialogbox_idpicture=0x7f0c0013;
        public static final int dialogbox_description=0x7f0c0014;
        public static final int dialogbox_descriptionLower=0x7f0c0015;
        public static final int btn_dialog_left=0x7f0c0018;
        public static final int btn_dialog_right=0x7f0c0019;
        
        public static final int donation_spinner=0x7f0c001b;
        public static final int btnSupportUs=0x7f0c001a;
        public static final int textView3=0x7f0c001c;
        
        public static final int screenshot_app=0x7f0c001d; 
        public static final int textView2=0x7f0c001e;
        public static final int listview=0x7f0c001f; 
        public static final int thumbnail=0x7f0c0020; 
        public static final int list_image=0x7f0c0021; 
         
        public static final int title=0x7f0c0022;
        public static final int description=0x7f0c0023;
        public static final int price=0x7f0c0024;
        public static final int list=0x7f0c0025;
        
        public static final int listview_gplayitem=0x7f0c0026;
        public static final int gplay_image=0x7f0c0027;
        public static final int gplay_name=0x7f0c0028;
        public static final int gplay_description=0x7f0c002a;
        public static final int gplay_install=0x7f0c002b;
        
        public static final int gplay_lbl_rating = 0x7f0c0029;
        public static final int bottom_advertisement = 0x7f0c0001;
        
        public static final int action_rate = 0x7f0c002c;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        
        public static final int dialog_layout = 0x7f030005;
        public static final int donate_activity = 0x7f030006;
        public static final int drawer_list_item = 0x7f030007;
        public static final int home = 0x7f030008;
        public static final int items_fragment = 0x7f03000a;
        
        public static final int list_item = 0x7f03000b;
        public static final int listview_gplay = 0x7f03000c;
        public static final int listview_item_gplay = 0x7f03000d;
        
    }
    public static final class menu {
        public static final int main = 0x7f0b0000;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int action_websearch=0x7f060024;
        public static final int app_not_available=0x7f060025;
        
        public static final int home = 0x7f060014;
        public static final int related_apps = 0x7f060015;
        public static final int all_apps_for_sony = 0x7f060016;
        public static final int all_apps_for_pebble = 0x7f060017;
        public static final int accessories_for_sony = 0x7f060018;
        public static final int accessories_for_pebble = 0x7f060019;
        public static final int rate = 0x7f06001a;
        public static final int subscribe = 0x7f06001b;
        public static final int feedback = 0x7f06001c;
        public static final int contribute = 0x7f06001d;
        public static final int Share = 0x7f06001e;
        public static final int About = 0x7f06001f;
        
        public static final int donations__paypal_description = 0x7f06000f;
        public static final int donations__thanks_dialog_title = 0x7f060010;
        public static final int donations__thanks_dialog = 0x7f060011;
        public static final int donations__google_android_market = 0x7f060008;
        public static final int donations__flattr_description = 0x7f060007;
        public static final int donations__paypal = 0x7f06000e;
        public static final int donations__flattr = 0x7f060005;
        public static final int donations__description = 0x7f060006;
        public static final int donations__alert_dialog_title = 0x7f060012;
        public static final int donations__google_android_market_text = 0x7f06000d;
        public static final int donations__google_android_market_donate_button = 0x7f06000c;
        public static final int donations__google_android_market_description = 0x7f06000b;
        public static final int donations__google_android_market_not_supported = 0x7f06000a;
        public static final int donations__alert_dialog_no_browser = 0x7f060013;
        public static final int donations__button_close = 0x7f060004;
        public static final int donations__google_android_market_not_supported_title = 0x7f060009;
        
        public static final int sony = 0x7f060021;
        public static final int pebble = 0x7f060020;
        
        public static final int ga_trackingId=0x7f060003;
        
        public static final int drawer_open = 0x7f060022;
        public static final int drawer_close = 0x7f060023;
    }
}

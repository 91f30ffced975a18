package com.cisco.callcisco;

public final class R {

    public static final class array {
        /** context menu options and actions for telephone number string */
        public static final int tel_num_context_menu_options = 0x7f0a0000;
        public static final int tel_num_options_copy_clear = 0x7f0a0001;
        public static final int tel_num_option_paste = 0x7f0a0002;
        /** Actions and options for conversation sub-menu. */
        public static final int conversation_options = 0x7f0a0003;
    }
    
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
    }
    
    public static final class menu {
    	public static final int main = 0x7f0b0002;
    	
        public static final int jgsdk_call_fragment=0x7f0b0000;
        public static final int jgsdk_preview_fragment=0x7f0b0001;
    }
    
    public static final class string {
    	public  static final int battery_fragment_string  = 0x7f060056;
    	public static final int device_fragment_string = 0x7f060055;
    	public static final int network_fragment_string = 0x7f060054;
    	public static final int Fragment3 = 0x7f060053;
    	public static final int Fragment2 = 0x7f060052;
        public static final int Fragment1 = 0x7f060051;
        
        public static final int login_failed_to_connect = 0x7f0600af;
        public static final int login_failed_to_login = 0x7f0600b0;
        public static final int selfview = 0x7f0600ae;
        public static final int send = 0x7f0600ad;
        public static final int done = 0x7f0600ac;
        public static final int edit = 0x7f0600ab;
      public static final int delete = 0x7f0600aa;
	public static final int save = 0x7f0600a7;
    public static final int saveandcall = 0x7f0600a8;
	public static final int cancel = 0x7f0600a9;
	
	public static final int no = 0x7f0600a0;
	public static final int yes = 0x7f06009f;
    	public static final int show_active_calls = 0x7f0600a1;
	public static final int about_sdk_version=0x7f0600a3;
	
	public static final int about_app_version=0x7f0600a2;
	    	public static final int submit=0x7f06009e;
	public static final int userTitle=0x7f06009c;
	
        public static final int unknownAddress = 0x7f06009b;
	    	public static final int unknownName = 0x7f06009a;
        public static final int logout_dialog_message = 0x7f060099;

	    	public static final int first_name = 0x7f0600a4;
	    	public static final int last_name=0x7f0600a5;
	    	public static final int email_id=0x7f0600a6;

        public static final int jgsdk_call = 0x7f060000;
        public static final int jgsdk_stop_video = 0x7f060001;
        public static final int jgsdk_start_video = 0x7f060002;
        public static final int jgsdk_switch_camera = 0x7f060003;
        public static final int jgsdk_network_unavailable = 0x7f060004;
        public static final int jgsdk_generic_user_avatar = 0x7f060005;
        public static final int jgsdk_toggle_self_view = 0x7f060006;
        public static final int jgsdk_audio_muted = 0x7f060007;
        public static final int jgsdk_video_muted = 0x7f060008;
        public static final int jgsdk_keypad_button = 0x7f060009;
        public static final int jgsdk_control_bar_mute = 0x7f06000a;
        public static final int jgsdk_control_bar_stop = 0x7f06000b;
        public static final int jgsdk_control_bar_keypad = 0x7f06000c;
        public static final int jgsdk_control_bar_end = 0x7f06000d;
        public static final int jgsdk_audio_stats_heading = 0x7f06000e;
        public static final int jgsdk_video_stats_heading = 0x7f06000f;
        public static final int jgsdk_transmit_codec_heading = 0x7f060010;
        public static final int jgsdk_receive_codec_heading = 0x7f060011;
        public static final int jgsdk_name_heading = 0x7f060012;
        public static final int jgsdk_payload_type_heading = 0x7f060013;
        public static final int jgsdk_frame_rate_heading = 0x7f060014;
        public static final int jgsdk_frame_size_heading = 0x7f060015;
        public static final int jgsdk_default_stats_text = 0x7f060016;
        public static final int jgsdk_dismiss_stats_btn = 0x7f060017;
        public static final int jgsdk_call_not_completed = 0x7f060018;
        public static final int jgsdk_call_server_no_response = 0x7f060019;
        public static final int jgsdk_error_server = 0x7f06001a;
        public static final int jgsdk_error_networking = 0x7f06001b;
        public static final int jgsdk_error_server_busy = 0x7f06001c;
        public static final int jgsdk_error_destination_busy = 0x7f06001d;
        public static final int jgsdk_error_link_not_active = 0x7f06001e;
        public static final int jgsdk_error_link_expired = 0x7f06001f;
        public static final int jgsdk_error_link_disabled = 0x7f060020;
        public static final int jgsdk_error_link_invalid = 0x7f060021;
        public static final int jgsdk_audio_output = 0x7f060022;
        public static final int jgsdk_available_audio_ouputs = 0x7f060023;
        public static final int jgsdk_speaker = 0x7f060024;
        public static final int jgsdk_earphone = 0x7f060025;
        public static final int jgsdk_bluetooth = 0x7f060026;
        public static final int jgsdk_bluetooth_s = 0x7f060027;
        public static final int jgsdk_no_video_being_received = 0x7f060028;
        public static final int jgsdk_cisco_logo = 0x7f060029;
        public static final int app_name = 0x7f06002a;
        public static final int about_app_name = 0x7f06002b;
        public static final int eula_short = 0x7f06002c;
        public static final int eula_long = 0x7f06002d;
        public static final int version = 0x7f06002e;
        public static final int version_String = 0x7f06002f;
        public static final int about = 0x7f060030;
        public static final int title_activity_about = 0x7f060031;
        public static final int feedback_subject = 0x7f060032;
        public static final int report_a_problem = 0x7f060033;
        public static final int feedback = 0x7f060034;
        public static final int accept = 0x7f060035;
        public static final int server_name_label = 0x7f060036;
        public static final int address_label = 0x7f060037;
        public static final int callButtonName = 0x7f060038;
        public static final int background = 0x7f060039;
        public static final int about_screen_content_description = 0x7f06003a;
        public static final int preparing_and_uploading_logs = 0x7f06003b;
        public static final int feedback_smallprint = 0x7f06003c;
        public static final int log_file_id = 0x7f06003d;
        public static final int skip = 0x7f06003e;
        public static final int toast_on_call = 0x7f06003f;
        public static final int on_call_with = 0x7f060040;
        public static final int call_with = 0x7f060041;
        public static final int calling = 0x7f060042;
        public static final int ending = 0x7f060043;
        public static final int call_calling = 0x7f060044;
        public static final int call_ending = 0x7f060045;
        public static final int call = 0x7f060046;
        public static final int call_initializing = 0x7f060047;
        public static final int call_ready = 0x7f060048;
        public static final int finish_started_call = 0x7f060049;
        public static final int jabberc_dialer = 0x7f06004a;
        public static final int dialer_for_testing = 0x7f06004b;
        public static final int privacy_policy = 0x7f06004c;
        public static final int thirdParty = 0x7f06004d;
        public static final int copyright_cisco = 0x7f06004e;
        public static final int copyright_gpl = 0x7f06004f;
        public static final int menu_settings = 0x7f060050;
        public static final int img_alt_device = 0x7f060057;
        public static final int str_battery_status = 0x7f060058;
        public static final int str_battery_level = 0x7f060059;
        public static final int str_temp_status = 0x7f06005a;
        public static final int str_charge_status = 0x7f06005b;
        public static final int new_cont_added = 0x7f06005c;
        public static final int cont_updated = 0x7f06005d;
        public static final int app_profile = 0x7f06005e;
        public static final int menu_logout = 0x7f06005f;
        public static final int menu_about = 0x7f060060;
        public static final int dialer_title = 0x7f060061;
        public static final int phone_number_hint = 0x7f060062;
        public static final int incoming_title = 0x7f060063;
        public static final int incoming_video_title = 0x7f060064;
        public static final int incoming_message = 0x7f060065;
        public static final int incoming_video_message = 0x7f060066;
        public static final int incoming_accept = 0x7f060067;
        public static final int incoming_reject = 0x7f060068;
        public static final int incoming_error = 0x7f060069;
        public static final int im_title = 0x7f06006a;
        public static final int no_contacts = 0x7f06006b;
        public static final int im_contacts = 0x7f06006c;
        public static final int im_status = 0x7f06006d;
        public static final int im_custom_message = 0x7f06006e;
        public static final int im_custom_message_hint = 0x7f06006f;
        public static final int conversation_header = 0x7f060070;
        public static final int contact_item_status_message_hint = 0x7f060071;
        public static final int message_header_me = 0x7f060072;
        public static final int message_header_them = 0x7f060073;
        public static final int message_type_here_hint = 0x7f060074;
        public static final int conversation_end_query_text = 0x7f060075;
        public static final int call_status_dialling = 0x7f060076;
        public static final int call_status_ringing = 0x7f060077;
        public static final int call_status_connected = 0x7f060078;
        public static final int call_status_incoming = 0x7f060079;
        public static final int mute_audio_toggle_on = 0x7f06007a;
        public static final int mute_audio_toggle_off = 0x7f06007b;
        public static final int mute_video_toggle_on = 0x7f06007c;
        public static final int mute_video_toggle_off = 0x7f06007d;
        public static final int speaker_toggle_on = 0x7f06007e;
        public static final int speaker_toggle_off = 0x7f06007f;
        public static final int add_new_call = 0x7f060080;
        public static final int aed_title = 0x7f060081;
        public static final int aed_connected_topics = 0x7f060082;
        public static final int aed_topic_data_title = 0x7f060083;
        public static final int aed_console_title = 0x7f060084;
        public static final int aed_data_button = 0x7f060085;
        public static final int aed_message_button = 0x7f060086;
        public static final int aed_connect_button_label = 0x7f060087;
        public static final int aed_disconnect = 0x7f060088;
        public static final int aed_connect_topic_dialog_title = 0x7f060089;
        public static final int aed_create_topic_expiry_label = 0x7f06008a;
        public static final int aed_dialog_name_hint = 0x7f06008b;
        public static final int aed_disconnect_dialog_delete_label = 0x7f06008c;
        public static final int aed_create_message_dialog_title = 0x7f06008d;
        public static final int aed_create_message_dialog_hint = 0x7f06008e;
        public static final int aed_disconnect_button_not_connected = 0x7f06008f;
        public static final int aed_data_button_not_connected = 0x7f060090;
        public static final int aed_message_button_not_connected = 0x7f060091;
        public static final int aed_edit_data_dialog_title = 0x7f060092;
        public static final int aed_new_data_dialog_title = 0x7f060093;
        public static final int aed_edit_data_key_label = 0x7f060094;
        public static final int aed_edit_data_value_label = 0x7f060095;
        public static final int aed_edit_data_delete_button_label = 0x7f060096;
        public static final int aed_edit_data_key_hint = 0x7f060097;
        public static final int aed_edit_data_value_hint = 0x7f060098;
        public static final int send_button_label = 0x7f06009d;
        public static final int hold_toggle_on = 0x7f0600b1;
        public static final int hold_toggle_off = 0x7f0600b2;

	}   
    public static final class attr {

        public static final int jgsdk_buttons					=0x7f010000;
    }
    
    public static final class drawable {

         public static final int active_thumbnail_item_normal = 0x7f020004;
         
         public static final int blue_background_gradient = 0x7f020006;
         
         // drawables for buttons
         public static final int btn_default = 0x7f02000a;
         public static final int btn_default_normal = 0x7f02000c;
         public static final int btn_default_pressed = 0x7f02000d;
         public static final int btn_default_disabled = 0x7f02000b;  
      
         // ActionBar and Button Icons
         public static final int ic_menu_action_overflow=0x7f020046;
         public static final int ic_about = 0x7f020026;
         public static final int ic_action_edit = 0x7f020029;
         public static final int ic_action_done = 0x7f020028;
         public static final int ic_action_delete = 0x7f020027;
         public static final int ic_lock_ringer_on = 0x7f020044;
         public static final int ic_action_info = 0x7f02002a;
         public static final int  ic_menu_allfriends= 0x7f020047;
         public static final int ic_menu_end_conversation = 0x7f020048;
         
         public static final int ic_camera_switch = 0x7f020039;
        public static final int ic_btn_off = 0x7f020033;

         public static final int ic_launcher_jabber_guest1 = 0x7f020043;

   //DrawableStateList for buttons
         
         public static final int item_background=0x7f020050;
         public static final int active_thumbnail_item=0x7f020003;
         
         public static final int launcher_callcisco=0x7f0200aa;
         public static final int answer_call_button=0x7f020005;
         public static final int end_call_button=0x7f020025;
	public static final int callcisco_launcher=0x7f020023;
	public static final int ic_contact_picture=0x7f02003a;

	public static final int ic_man=0x7f020045;
	public static final int ic_profile_mann=0x7f02004a;

	public static final int actionbar_call_background=0x7f020001;
	
	public static final int ic_launcher=0x7f020041;
	public static final int ic_launcher1=0x7f020042;
	
	public static final int  actionbar_preview_background=0x7f020002;
	public static final int  actionbar_about_background_red=0x7f020000;
	
	public static final int ic_profile_man=0x7f020049;
 	public static final int ic_add_call=0x7f02002d;
 	public static final int ic_video_call=0x7f02004f;
 	public static final int ic_device_access_call=0x7f02003b;
 	
 	public static final int ic_active_conversation=0x7f02002c;
 	public static final int call_quality_progressbar=0x7f020022;
 	public static final int jg_lavalamp	=0x7f020051;
    // drawables for in call buttons to control the feature 
 	public static final int ic_audio_hangup=0x7f02002f;
 	public static final int ic_audio_call=0x7f02002e;
 	public static final int ic_call=0x7f020035;
	public static final int ic_end_call=0x7f02003c;
	public static final int ic_call_status_active=0x7f020036;
	public static final int ic_call_status_incoming=0x7f020037;
	public static final int ic_call_status_outgoing=0x7f020038;
	public static final int ic_action_overflow=0x7f02002b;
	public static final int ic_btn_add = 0x7f020030;
	public static final int ic_btn_close = 0x7f020031;
	public static final int ic_btn_done = 0x7f020032;
	public static final int ic_btn_send_now = 0x7f020034;
	
	public static final int ic_in_call_disable_video = 0x7f02003d;
	public static final int ic_in_call_hold = 0x7f02003e;
	public static final int ic_in_call_mute = 0x7f02003f;
	public static final int ic_in_call_show_keypad = 0x7f020040;
 // drawable for 0-9,#,* dtmf touch keypad 	
 	public static final int btn_number_0 = 0x7f020010;
	public static final int btn_number_1 = 0x7f020012;
	public static final int btn_number_2 = 0x7f020013;
	public static final int btn_number_3 = 0x7f020014;
	public static final int btn_number_4 = 0x7f020015;
	public static final int btn_number_5 = 0x7f020016;
	public static final int btn_number_6 = 0x7f020017;
	public static final int btn_number_7 = 0x7f020018;
	public static final int btn_number_8 = 0x7f020019;
	public static final int btn_number_9 = 0x7f02001a;
	public static final int btn_number_hash = 0x7f02001b;
	public static final int btn_number_star = 0x7f02001c;
	

	public static final int ic_selfview_selected = 0x7f02004e;
	public static final int ic_selfview_disabled = 0x7f02004b;
	
	public static final int btnon=0x7f02001d;
	public static final int btn_dark=0x7f020007;
	
		public static final int btn_light_normal = 0x7f02000e;
		public static final int btn_light_pressed = 0x7f02000f;
		public static final int btn_number_0_no_plus = 0x7f020011;
		public static final int btn_dark_pressed=0x7f020009;
		public static final int btn_dark_normal=0x7f020008;
		public static final int ic_selfview_disabled_2=0x7f02004c;
		public static final int ic_selfview_seleced_2=0x7f02004d;
		
		public static final int one=0x7f0200b0;
		public static final int custom_button=0x7f020024;
    	public static final int  button_onoff_indicator_off=0x7f02001e;
    	public static final int  button_onoff_indicator_on=0x7f02001f;
    	public static final int buttonbar_item_focused=0x7f020020;
    	public static final int buttonbar_item_pressed=0x7f020021;
    	public static final int list_selector_background_disabled=0x7f0200ab;
    	public static final int list_selector_background_focus=0x7f0200ac;
    	public static final int list_selector_background_longpress=0x7f0200ad;
    	public static final int list_selector_background_pressed=0x7f0200ae;
    	public static final int list_selector_background_transition=0x7f0200af;
        
	    	public static final int jgsdk_ic_audio_muted=0x7f02008c;
	    	public static final int jgsdk_ic_ccb_end=0x7f02008e;
	    	public static final int jgsdk_ic_ccb_keypad=0x7f020091;
	    	public static final int jgsdk_ic_ccb_mute=0x7f020094;
	    	public static final int jgsdk_ic_ccb_stop=0x7f020097;
	    	public static final int jgsdk_ic_menu_bluetooth=0x7f02009a;
	    	public static final int jgsdk_ic_menu_handset=0x7f02009d;
	    	public static final int jgsdk_ic_menu_preview_stop_video=0x7f02009e;
	    	public static final int jgsdk_ic_stat_notify_jabber_guest=0x7f0200a2;
	    	public static final int jgsdk_ic_switch_camera=0x7f0200a3;
	    	public static final int jgsdk_ic_video_stopped=0x7f0200a4;
	    	public static final int jgsdk_logo_2color=0x7f0200a6;
	    	public static final int jgsdk_logo_white=0x7f0200a7;
	    	public static final int jgsdk_mock_remote_bkg=0x7f0200a8;
	    	public static final int jgsdk_mock_remote_fg=0x7f0200a9;
	    	public static final int jgsdk_ic_menu_speaker_default=0x7f02009f;	
	    	public static final int jgsdk_ic_menu_earphone_default=0x7f02009c;
	    	public static final int jgsdk_ic_menu_bluetooth_default=0x7f02009b;
	    	
	    	public static final int jgsdk_ccb_background_left=0x7f020065;
	    	public static final int jgsdk_ccb_background_left_default=0x7f020066;
	    	public static final int jgsdk_ccb_background_left_pressed=0x7f020067;
	    	public static final int jgsdk_ccb_background_left_selected=0x7f020068;
	    	
	    	public static final int jgsdk_ccb_background_middle=0x7f020069;
	    	public static final int jgsdk_ccb_background_middle_default=0x7f02006a;
	    	public static final int jgsdk_ccb_background_middle_pressed=0x7f02006b;
	    	public static final int jgsdk_ccb_background_middle_selected=0x7f02006c;
	    	
	    	public static final int jgsdk_ccb_background_right=0x7f02006d;
	    	public static final int jgsdk_ccb_background_right_default=0x7f02006e;
	    	public static final int jgsdk_ccb_background_right_pressed=0x7f02006f;
	    	public static final int jgsdk_ccb_background_right_selected=0x7f020070;
	    	
	    	public static final int jgsdk_dialpad_1_pressed=0x7f020077;
	    	public static final int jgsdk_dialpad_2_pressed=0x7f020079;
	    	public static final int jgsdk_dialpad_3_pressed=0x7f02007b;
	    	public static final int jgsdk_dialpad_4_pressed=0x7f02007d;
	    	public static final int jgsdk_dialpad_5_pressed=0x7f02007f;
	    	public static final int jgsdk_dialpad_6_pressed=0x7f020081;
	    	public static final int jgsdk_dialpad_7_pressed=0x7f020083;
	    	public static final int jgsdk_dialpad_8_pressed=0x7f020085;
	    	public static final int jgsdk_dialpad_9_pressed=0x7f020087;
	    	public static final int jgsdk_dialpad_10_pressed=0x7f020075;
	    	public static final int jgsdk_dialpad_0_pressed=0x7f020073;
	    	public static final int jgsdk_dialpad_hash_pressed=0x7f02008b;
	    	
	    	public static final int jgsdk_dialpad_1_default=0x7f020076;
	    	public static final int jgsdk_dialpad_2_default=0x7f020078;
	    	public static final int jgsdk_dialpad_3_default=0x7f02007a;
	    	public static final int jgsdk_dialpad_4_default=0x7f02007c;
	    	public static final int jgsdk_dialpad_5_default=0x7f02007e;
	    	public static final int jgsdk_dialpad_6_default=0x7f020080;
	    	public static final int jgsdk_dialpad_7_default=0x7f020082;
	    	public static final int jgsdk_dialpad_8_default=0x7f020084;
	    	public static final int jgsdk_dialpad_9_default=0x7f020086;
	    	public static final int jgsdk_dialpad_10_default=0x7f020074;
	    	public static final int jgsdk_dialpad_0_default=0x7f020072;
	    	public static final int jgsdk_dialpad_hash_default=0x7f02008a;
	    	
	    	public static final int jgsdk_btn_0=0x7f020056;
	    	public static final int jgsdk_bkgd_self_view=0x7f020054;
	    	public static final int jgsdk_btn_1=0x7f020057;
	    	public static final int jgsdk_btn_2=0x7f020059;
	    	public static final int jgsdk_btn_3=0x7f02005a;
	    	public static final int jgsdk_btn_4=0x7f02005b;
	    	public static final int jgsdk_btn_5=0x7f02005c;
	    	public static final int jgsdk_btn_6=0x7f02005d;
	    	
	    	public static final int jgsdk_btn_7=0x7f02005e;
	    	public static final int jgsdk_btn_8=0x7f02005f;
	    	public static final int jgsdk_btn_9=0x7f020060;
	    	public static final int jgsdk_btn_10=0x7f020058;
	    	public static final int jgsdk_btn_hash=0x7f020064;
	    	public static final int jgsdk_btn_action_disabled=0x7f020061;
	    	public static final int jgsdk_btn_action_normal=0x7f020062;
	    	public static final int jgsdk_btn_action_pressed=0x7f020063;
	    	public static final int jgsdk_im_btn_action=	0x7f0200a5;	
	    	
	    	public static final int jgsdk_bkgd_text=0x7f020055;
	    	    	
	    	public static final int jgsdk_dialpad_background=0x7f020088;
	    	public static final int jgsdk_dialpad_entered_digits=0x7f020089;
	    	public static final int jgsdk_ic_avatar_large=0x7f02008d;
	    	public static final int jgsdk_bkgd_docklet_left=0x7f020052;
	    	public static final int jgsdk_bkgd_docklet_right=0x7f020053;
	    	public static final int jgsdk_dark_gray_gradient=0x7f020071;
	    	public static final int jgsdk_ic_ccb_end_default=0x7f02008f;
	    	public static final int jgsdk_ic_ccb_end_selected=0x7f020090;
	    	
	    	public static final int jgsdk_ic_ccb_keypad_default=0x7f020092;
	    	public static final int jgsdk_ic_ccb_keypad_selected=0x7f020093;
	    	public static final int jgsdk_ic_ccb_mute_default=0x7f020095;
	    	public static final int jgsdk_ic_ccb_mute_selected=0x7f020096;
	    	public static final int jgsdk_ic_ccb_stop_default=0x7f020098;
	    	public static final int jgsdk_ic_ccb_stop_selected=0x7f020099;
		
	    	public static final int jgsdk_ic_menu_toggle_selfview_selected=0x7f0200a1;	
	    	public static final int jgsdk_ic_menu_toggle_selfview_default=0x7f0200a0;
    }       
    
    public static final class color {        
    	 public static final int end_call_button_default = 0x7f080000;
    	 public static final int end_call_button_pressed = 0x7f080001;
    	 public static final int answer_call_button_default = 0x7f080002;
    	 public static final int answer_call_button_pressed = 0x7f080003;
    	 public static final int separator_grey = 0x7f080004;
    	 public static final int tp_dark_blue = 0x7f080005;
    	 public static final int tp_mid_blue = 0x7f080006;
    	 public static final int tp_light_blue = 0x7f080007;
    	 public static final int  tp_light_grey = 0x7f080008;
    	 public static final int tp_highlight = 0x7f080009;
    	 public static final int black = 0x7f08000a;
    	 public static final int white = 0x7f08000b;
    	 public static final int video_highlight = 0x7f08000c;
    	 public static final int call_quality_background = 0x7f08000d;
    	 public static final int call_quality_progress = 0x7f08000e;
    	 public static final int action_bar_background=0x7f08000f;
    }            
    
    public static final class id {
    	 public static final int jgsdk_control_bar_view = 0x7f05004b;
    	 public static final int jgsdk_tag_mute_audio = 0x7f05004c;
    	 public static final int jgsdk_tag_mute_video = 0x7f05004d;
    	 public static final int jgsdk_stats_view = 0x7f05004e;
    	 public static final int jgsdk_surface = 0x7f05004f;
    	 public static final int jgsdk_digits_entered = 0x7f050050;
    	 public static final int jgsdk_dial1 = 0x7f050051;
    	 public static final int jgsdk_dial2 = 0x7f050052;
    	 public static final int jgsdk_dial3 = 0x7f050053;
    	 public static final int jgsdk_dial4 = 0x7f050054;
    	 public static final int jgsdk_dial5 = 0x7f050055;
    	 public static final int jgsdk_dial6 = 0x7f050056;
    	 public static final int jgsdk_dial7 = 0x7f050057;
    	 public static final int jgsdk_dial8 = 0x7f050058;
    	 public static final int jgsdk_dial9 = 0x7f050059;
    	 public static final int jgsdk_dial_star = 0x7f05005a;
    	 public static final int jgsdk_dial0 = 0x7f05005b;
    	 public static final int jgsdk_dial_hash = 0x7f05005c;
    	 public static final int jgsdk_call_button = 0x7f05005d;
    	 public static final int jgsdk_texture = 0x7f05005e;
    	 public static final int jgsdk_progressbar = 0x7f05005f;
    	 public static final int jgsdk_remote_view_logo = 0x7f050060;
    	 public static final int jgsdk_selfview_progressbar = 0x7f050061;
    	 public static final int jgsdk_video_stopped_text = 0x7f050062;
    	 public static final int jgsdk_switch_camera = 0x7f050063;
    	 public static final int jgsdk_audio_receive_codec_name = 0x7f050064;
    	 public static final int jgsdk_audio_transmit_codec_name = 0x7f050065;
    	 public static final int jgsdk_audio_receive_payload_type = 0x7f050066;
    	 public static final int jgsdk_audio_transmit_payload_type = 0x7f050067;
    	 public static final int jgsdk_video_receive_codec_name = 0x7f050068;
    	 public static final int jgsdk_video_transmit_codec_name = 0x7f050069;
    	 public static final int jgsdk_video_receive_payload_type = 0x7f05006a;
    	 public static final int jgsdk_video_transmit_payload_type = 0x7f05006b;
    	 public static final int jgsdk_call_fragment = 0x7f05004a;
    	 public static final int jgsdk_avatar = 0x7f050049;
    	 public static final int jgsdk_video_transmit_frame_rate = 0x7f05006d;
    	 public static final int jgsdk_video_receive_frame_rate = 0x7f05006c;
    	 public static final int jgsdk_video_transmit_frame_size = 0x7f05006f;
    	 public static final int jgsdk_video_receive_frame_size = 0x7f05006e;
    	 public static final int jgsdk_dismiss_stats_btn = 0x7f050070;
    	    	// jgsdk toggle button	
    	 public static final int videoToggleImage = 0x7f050077;
    	 public static final int muteToggleImage = 0x7f050075;
    	 public static final int speakerToggleImage = 0x7f050076;
    	 public static final int keypadToggleImage = 0x7f050071;
    	 public static final int holdToggleImage = 0x7f050048;
    	 public static final int tag_device_id = 0x7f050009;
    	 public static final int tag_call_type = 0x7f05000a;
    	 public static final int jgsdk_item_audio_output=0x7f050078;
    	 public static final int jgsdk_item_show_self_view=0x7f050079;
    	 public static final int jgsdk_item_preview_show_self_view=0x7f05007a;
    	    	 
    	    	 public static final int con_emailid=0x7f050020;
    	    	 public static final int con_firstname=0x7f05001e;
    	    	 public static final int con_lastname=0x7f05001f;
    	
    		public static final int action_about = 0x7f05007b;
    			public static final int action_report = 0x7f05007c;
    			public static final int hook = 0x7f050003;
    			public static final int videoFrame = 0x7f05003c;
    			public static final int switches = 0x7f05003d;
    			public static final int switchesBottom = 0x7f05002d;
    			public static final int switchesTop = 0x7f050031;
    			public static final int previewButton = 0x7f050023;

         public static final int action_bar_custom_view=0x7F05000b;
         public static final int action_bar_title=0x7F05000c;
         public static final int action_bar_subtitle = 0x7f05000d;
	     public static final int action_bar_button_cancel=0x7F050016;
	     public static final int action_bar_button_delete=0x7F050017;
	     public static final int action_bar_button_ok = 0x7f050018;
	     public static final int action_bar_button_Save = 0x7f05001d;
	     
	     public static final int reg_firstname=0x7f050019;
	     public static final int reg_lastname=0x7f05001a;
	     public static final int reg_emailid=0x7f05001b;
	     public static final int sendFeedbackButton=0x7f05001c;
	     public static final int jgsdk_data_view=0x7f050008;
	     
	     public static final int serverEditText=0x7f050021;
	     public static final int addressEditText=0x7f050022;
	     public static final int labelRemoteName=0x7f05002b;
	     public static final int labelStatus=0x7f05002c;
	     public static final int selfViewImg=0x7f05002a;
	     
	     public static final int jabberName=0x7f05000e;
	     public static final int aboutVersionNumber=0x7f05000f;
	     public static final int keypad = 0x7f050002;
	     public static final int audio = 0x7f050000;
	     public static final int video = 0x7f050001;
	     public static final int all = 0x7f050004;
	     public static final int jgsdk_preview_view=0x7f050005;
	     public static final int jgsdk_remote_view=0x7f050006;
	     public static final int jgsdk_self_view=0x7f050007;
	     
	     public static final int btn_mybutton=0x7F050012;
	     public static final int  aboutIcon= 0x7f050010;
	     public static final int aboutCont=0x7f050011;
	     public static final int copyrightCisco=0x7f050013;
	     public static final int switchHold=0x7f050037;
	     public static final int switchDTMF=0x7f050036;
	     public static final int callDetailsLayout=0x7f050014;
	     public static final int callIdLabel=0x7f050015;
	     public static final int eulaOKButton=0x7f050028;
	     public static final int eulaTextView=0x7f050027;
	     public static final int pro_firstname=0x7f050024;
	     public static final int pro_lastname=0x7f050025;
	     public static final int pro_emailid=0x7f050026;
	     
	         public static final int paddingLayoutLeft =0x7F05002e;
		public static final int paddingLayoutRight =0x7F05002f;
		public static final int calleeName=0x7f050029;
		 public static final int divider=0x7F050030;
		 public static final int divider2=0x7F05003f;
		 public static final int btnAnswerCall=0x7F050032;
		 public static final int btnEndCall = 0x7F050038;
		 public static final int switchMute=0x7F050033;
		 public static final int switchMuteVideo=0x7F050034;
		 public static final int switchSpeaker=0x7F050035;
		 public static final int dtmfKeypad = 0x7F050039;
		 public static final int dtmfDigits=0x7F05003a;
		 public static final int callQualityBar=0x7F05003b;
		 public static final int callThumbnails=0x7F05003e;
		 public static final int realtabcontent=0x7F050040;
		 public static final int preview_fragment=0x7F050041;
		 public static final int thumbnailImage=0x7F050042;
		 public static final int thumbnailStatus=0x7F050043;
		 public static final int thumbnailText=0x7F050044;
		 public static final int addContact=0x7F050045;
		 public static final int contactlist=0x7F050046;
		 public static final int contEmpty=0x7F050047;
		 public static final int contname=0x7F050072;
		 public static final int call_cont=0x7F050073;
		 public static final int call_icon=0x7F050074;
	}
    
    
    public static final class layout {        
        public static final int actionbar_custom_view = 0x7f030001;
        public static final int activity_main =0x7f03000c;
        public static final int actionbar_custom_about =0x7f030000;
        public static final int activity_about=0x7f030002;
        public static final int item_background=0x7f030014;
        public static final int device_view=0x7f030012;
        public static final int network_view=0x7f030022;
        public static final int profile_view=0x7f030024;
        public static final int activity_home=0x7f03000a;
        public static final int list_row=0x7f030020;
        public static final int activity_contact=0x7f030005;
        public static final int activity_cont_detail = 0x7f030004;
        
        public static final int activity_eula = 0x7f030009;
        public static final int profile_fragement_view=0x7f030023;
        public static final int contact_fragement_view=0x7f030011;
        public static final int  activity_edit_contact=0x7f030007;
        public static final int activity_incall=0x7f03000b;
        public static final int activity_call_progress = 0x7f030003;
        public static final int activity_edit_register =0x7f030008;

        public static final int jgsdk_call_fragment = 0x7f030017;
        public static final int jgsdk_preview_fragment = 0x7f03001a;
        public static final int jgsdk_preview_view = 0x7f03001b;
        
        // multiple call 
        public static final int add_call_thumbnail = 0x7f03000e;
        public static final int call_thumbnail_selected=0x7f03000f;
        public static final int call_thumbnail_unselected=0x7f030010;
        
     public static final int activity_dialer=0x7f030006;
	 public static final int activity_preview=0x7f03000d;
    public static final int keypad_toggle_button=0x7f03001f;
    public static final int mute_toggle_button=0x7f030021;
    public static final int video_toggle_button=0x7f030026;
    public static final int speaker_toggle_button=0x7f030025;
    public static final int hold_toggle_button=0x7f030013;
    
        public static final int jgsdk_keypad = 0x7f030019;
        public static final int jgsdk_call_control_button = 0x7f030016;
        public static final int jgsdk_data_view = 0x7f030018;
        public static final int jgsdk_avatar = 0x7f030015;
        public static final int jgsdk_stats_view = 0x7f03001e;
           public static final int jgsdk_remote_view = 0x7f03001c;
        public static final int jgsdk_self_view = 0x7f03001d;   
        
    }
    
    public static final class raw {        
       
              public static final int jgsdk_dtmf_0=0x7f040000;
       public static final int jgsdk_dtmf_1=0x7f040001;
       public static final int jgsdk_dtmf_hash=0x7f04000a;
       public static final int jgsdk_dtmf_3=0x7f040003;
       public static final int jgsdk_dtmf_4=0x7f040004;
       public static final int jgsdk_dtmf_5=0x7f040005;
       public static final int jgsdk_dtmf_6=0x7f040006;
       public static final int jgsdk_dtmf_star=0x7f04000b;
       public static final int jgsdk_dtmf_8=0x7f040008;
       
       public static final int jgsdk_dtmf_9=0x7f040009;
       public static final int ringback=0x7f04000c;
       public static final int jgsdk_dtmf_2 = 0x7f040002;
       public static final int jgsdk_dtmf_7 = 0x7f040007;
	       
    }
    
    public static final class style {
        	 public static final int jgsdk_button = 0x7f070000;
        	 public static final int jgsdk_button_preview = 0x7f070001;

         public static final int AppBaseTheme = 0x7f070002;
         public static final int AppTheme = 0x7f070003;
       
        /** Action bar styles. */
        public static final int AppTheme_ActionBar = 0x7f070004;
        
        public static final int AppTheme_ActionBar_Call = 0x7f070009;
       
       public static final int AppTheme_ActionBar_About = 0x7f070011;
    // Style for the Text and sub text in the About activity    
        public static final int AppTheme_About = 0x7f070010;
        public static final int AppTheme_About_Header = 0x7f070012;
    // Style for the button across the applications    
        public static final int ButtonBorderless = 0x7f070015; 
        public static final int ButtonDefault = 0x7f070014;
        public static final int ButtonTiny = 0x7f070016;
        public static final int ButtonTinyDark = 0x7f070017;
    
        public static final int AppTheme_ActionBar_Title = 0x7f070006;
        public static final int AppTheme_ActionBar_Subtitle = 0x7f070007;
        public static final int AppTheme_ActionButton_Overflow = 0x7f070005;

        public static final int AppTheme_ActionBar_Call_Title = 0x7f07000a;
        public static final int AppTheme_ActionBar_Call_Subtitle = 0x7f07000b;
        public static final int AppTheme_Call = 0x7f070008;
        public static final int AppTheme_Preview = 0x7f07000c;
        public static final int AppTheme_profile = 0x7f07000d;
        public static final int AppTheme_ActionBar_Preview_Title = 0x7f07000e;
        public static final int AppTheme_ActionBar_Preview_Subtitle = 0x7f07000f;
        public static final int LoginFormContainer = 0x7f070013;
        public static final int ImageToggleButton = 0x7f070018;
    }
    
    public static final class styleable {
    	public static final int CallBarView_jgsdk_buttons =1;
    	
      	public static final int CallBarView_android_onClick =0;
        
        	public static final int[] CallBarView = { 0x0101026f
        		                                     ,
        		                                     0x7f010000};
              	   
            public static final int[] BaseTextureViewLayout={0x0101011f,0x01010120};
            public static final int BaseTextureViewLayout_android_maxHeight =1;	
            public static final int BaseTextureViewLayout_android_maxWidth = 0;
    }
    
}

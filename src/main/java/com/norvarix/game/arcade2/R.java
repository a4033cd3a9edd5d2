package com.norvarix.game.arcade2;

public final class R {
    public static final class array {
        public static final int exit_game_options=0x7f060004;
        public static final int frame_skip_entries=0x7f060009;
        public static final int orientation_entries=0x7f060008;
        public static final int orientation_entryvalues=0x7f060003;
        public static final int scaling_mode_entries=0x7f060005;
        public static final int scaling_mode_entryvalues=0x7f060000;
        public static final int vkeypad_layout_entries=0x7f060007;
        public static final int vkeypad_layout_entryvalues=0x7f060002;
        public static final int vkeypad_size_entries=0x7f060006;
        public static final int vkeypad_size_entryvalues=0x7f060001;
    }
    public static final class attr {
        public static final int autoStart=0x7f010009;
        public static final int backgroundColor=0x7f010000;
        public static final int goneIfFail=0x7f010007;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int resId=0x7f010005;
        public static final int secondaryTextColor=0x7f010002;
        public static final int showLoadingHint=0x7f010008;
        public static final int testAdType=0x7f01000b;
        public static final int testMode=0x7f01000a;
        public static final int textColor=0x7f010006;
        public static final int transition=0x7f01000c;
    }
    public static final class color {
        public static final int MoreDark=0x7f080000;
        public static final int Orange=0x7f080001;
        public static final int list_item=0x7f080002;
        public static final int list_item2=0x7f080003;
    }
    public static final class dimen {
        public static final int loading_text_size=0x7f090000;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int back=0x7f020001;
        public static final int back2=0x7f020002;
        public static final int back_img=0x7f020003;
        public static final int back_img_repeat=0x7f020004;
        public static final int button_ef=0x7f020005;
        public static final int button_fe=0x7f020006;
        public static final int buttons=0x7f020007;
        public static final int buttons3=0x7f020008;
        public static final int buttons6=0x7f020009;
        public static final int buttons_m2=0x7f02000a;
        public static final int dpad=0x7f02000b;
        public static final int dpad_center=0x7f02000c;
        public static final int dpad_d=0x7f02000d;
        public static final int dpad_dl=0x7f02000e;
        public static final int dpad_dr=0x7f02000f;
        public static final int dpad_l=0x7f020010;
        public static final int dpad_r=0x7f020011;
        public static final int dpad_u=0x7f020012;
        public static final int dpad_ul=0x7f020013;
        public static final int dpad_ur=0x7f020014;
        public static final int extra_buttons=0x7f020015;
        public static final int extra_buttons_m2=0x7f020016;
        public static final int game_menu=0x7f020017;
        public static final int gradient_dark_purple=0x7f020018;
        public static final int ic_menu_disconnect=0x7f020019;
        public static final int ic_menu_netplay=0x7f02001a;
        public static final int ic_menu_playback=0x7f02001b;
        public static final int ic_menu_record=0x7f02001c;
        public static final int ic_menu_refresh=0x7f02001d;
        public static final int ic_menu_stop=0x7f02001e;
        public static final int icon_dummy=0x7f02001f;
        public static final int info=0x7f020020;
        public static final int infoicon=0x7f020021;
        public static final int rom_buddy=0x7f020022;
        public static final int rom_dl=0x7f020023;
        public static final int select_start_buttons=0x7f020024;
        public static final int sort_down=0x7f020025;
        public static final int sort_down_24=0x7f020026;
        public static final int sort_up=0x7f020027;
        public static final int sort_up_24=0x7f020028;
        public static final int stick_inner=0x7f020029;
        public static final int stick_outer=0x7f02002a;
    }
    public static final class id {
        public static final int Gallery=0x7f070028;
        public static final int LinearLayout01=0x7f070020;
        public static final int LinearLayout03=0x7f070022;
        public static final int ProgressBar=0x7f070027;
        public static final int ViewFlipper=0x7f070026;
        public static final int ad_container=0x7f07001a;
        public static final int banner=0x7f070001;
        public static final int bottomPush=0x7f070009;
        public static final int button_scan=0x7f07000f;
        public static final int button_top_play=0x7f07002b;
        public static final int cover_layout=0x7f070019;
        public static final int debugKeys=0x7f07001c;
        public static final int detail=0x7f070035;
        public static final int download_progress_bar=0x7f07001f;
        public static final int download_text=0x7f07001e;
        public static final int edtGameFilter=0x7f07002c;
        
        public static final int empty=0x7f07002a;
        public static final int empty_text=0x7f070014;
        public static final int emulator=0x7f070015;
        
        public static final int fade=0x7f07000a;
        
        public static final int fileName=0x7f070011;
        
        public static final int flipX=0x7f070004;
        
        public static final int flipY=0x7f070005;
        public static final int fullscreen=0x7f070002;
        public static final int game_name=0x7f07002f;
        public static final int imageView=0x7f070010;
        
        
        public static final int image_shot=0x7f070021;
        
        public static final int ip_address=0x7f070046;
        
        public static final int leftPush=0x7f070006;
        
        public static final int loadingLayout=0x7f070016;
        public static final int menu_about=0x7f070062;
        public static final int menu_bluetooth_client=0x7f07004e;
        
        public static final int menu_bluetooth_server=0x7f07004d;
        public static final int menu_close=0x7f07005a;
        
        public static final int menu_download_rom=0x7f07005b;
        public static final int menu_game=0x7f07001b;
        public static final int menu_gen_list=0x7f070063;
        public static final int menu_help=0x7f070060;
        
        public static final int menu_load_state=0x7f07004a;
        
        public static final int menu_netplay_connect=0x7f07004c;
        public static final int menu_netplay_disconnect=0x7f070051;
        public static final int menu_netplay_sync=0x7f070052;
        public static final int menu_replay_create_movie=0x7f070055;
        public static final int menu_replay_playback=0x7f070054;
        public static final int menu_replay_record=0x7f070053;
        public static final int menu_replay_stop=0x7f070056;
        public static final int menu_reset=0x7f070048;
        public static final int menu_save_state=0x7f07004b;
        public static final int menu_screenshot=0x7f070049;
        public static final int menu_search_roms=0x7f07005c;
        public static final int menu_service=0x7f070057;
        public static final int menu_settings=0x7f070058;
        public static final int menu_sort=0x7f07005d;
        public static final int menu_sort_by_name=0x7f07005e;
        public static final int menu_sort_by_recent_play=0x7f07005f;
        public static final int menu_test_buy=0x7f070059;
        
        public static final int menu_unlock_app=0x7f070061;
        public static final int menu_wifi_client=0x7f070050;
        public static final int menu_wifi_server=0x7f07004f;
        public static final int name=0x7f070034;
        public static final int new_devices=0x7f07000e;
        public static final int paired_devices=0x7f07000c;
        
        public static final int port=0x7f070047;
        
        public static final int progress=0x7f070013;
        
        public static final int progressBar1=0x7f070017;
        public static final int random=0x7f070003;
        
        public static final int rate=0x7f070012;
        public static final int recentPlayFlipView=0x7f070025;
        public static final int rightPush=0x7f070007;
        public static final int screenshot=0x7f070033;
        
        public static final int searching_server=0x7f07001d;
        public static final int seekbar=0x7f07002e;
        public static final int server_ip=0x7f070031;
        public static final int server_name=0x7f070030;
        
        public static final int server_port=0x7f070032;
        public static final int summary=0x7f070024;
        public static final int text=0x7f070000;
        
        public static final int textView1=0x7f070018;
        
        public static final int title=0x7f070023;
        
        public static final int title_new_devices=0x7f07000d;
        
        public static final int title_paired_devices=0x7f07000b;
        public static final int title_progress=0x7f070036;
        public static final int title_rom_list=0x7f070029;
        public static final int topPush=0x7f070008;
        public static final int umeng_common_app=0x7f070037;
        public static final int umeng_common_appIcon=0x7f070038;
        public static final int umeng_common_description=0x7f07003c;
        public static final int umeng_common_notification=0x7f07003a;
        public static final int umeng_common_progress_bar=0x7f07003d;
        public static final int umeng_common_progress_text=0x7f070039;
        public static final int umeng_common_title=0x7f07003b;
        
        public static final int utils_button_retry=0x7f070043;
        public static final int utils_customer_layout=0x7f070041;
        
        public static final int utils_download_back_notice=0x7f070042;
        public static final int utils_download_icon=0x7f070044;
        
        public static final int utils_download_progressbar=0x7f070040;
        public static final int utils_download_prompt=0x7f070045;
        public static final int utils_download_rate=0x7f07003f;
        public static final int utils_download_summary=0x7f07003e;
        
        public static final int value=0x7f07002d;
    }
    public static final class layout {
        
        public static final int device_list=0x7f030000;
        
        public static final int device_name=0x7f030001;
        public static final int download_notification_layout=0x7f030002;
        public static final int empty_view=0x7f030003;
        public static final int emulator=0x7f030004;
        public static final int emulator_dbg=0x7f030005;
        public static final int net_server_list=0x7f030006;
        public static final int rom_download_layout=0x7f030007;
        public static final int rom_list=0x7f030008;
        public static final int rom_list_content_view=0x7f030009;
        public static final int rom_list_content_view_no_recentplay=0x7f03000a;
        
        
        
        
        public static final int seekbar_dialog=0x7f03000b;
        public static final int server_list_item=0x7f03000c;
        public static final int state_slot_item=0x7f03000d;
        public static final int titile_progress=0x7f03000e;
        
        
        
        
        
        
        
        public static final int umeng_common_download_notification=0x7f03000f;
        public static final int utils_download_activity_layout=0x7f030010;
        public static final int utils_download_notification_layout=0x7f030011;
        public static final int utils_sample_main=0x7f030012;
        public static final int utils_titile_progress=0x7f030013;
        public static final int wifi_connect=0x7f030014;
        public static final int wifi_connect_new=0x7f030015;
    }
    public static final class menu {
        public static final int emulator=0x7f0a0000;
        public static final int main=0x7f0a0001;
    }
    public static final class string {
        public static final int Cancel=0x7f0500e4;
        public static final int Ensure=0x7f0500e3;
        public static final int UMAppUpdate=0x7f050011;
        public static final int UMBreak_Network=0x7f05000c;
        public static final int UMDialog_InstallAPK=0x7f050014;
        public static final int UMGprsCondition=0x7f05000f;
        public static final int UMNewVersion=0x7f05000e;
        public static final int UMNotNow=0x7f050012;
        public static final int UMToast_IsUpdating=0x7f050013;
        public static final int UMUpdateNow=0x7f050010;
        public static final int UMUpdateTitle=0x7f05000d;
        public static final int UM_app_label=0x7f05000b;
        public static final int about=0x7f0500a6;
        public static final int about_contexnt_author=0x7f0500ce;
        public static final int about_contexnt_bug=0x7f0500cf;
        public static final int about_contexnt_msg=0x7f0500cb;
        public static final int about_contexnt_release=0x7f0500cd;
        public static final int about_contexnt_ver=0x7f0500cc;
        public static final int about_title_msg=0x7f0500ca;
        public static final int ad_help_contexnt=0x7f0500d1;
        public static final int ad_help_title=0x7f0500d0;
        public static final int advanced=0x7f0500a5;
        public static final int app_about=0x7f050110;
        public static final int app_label=0x7f050015;
        
        public static final int appearance=0x7f05008b;
        
        public static final int audio_settings=0x7f05006f;
        public static final int audio_video_settings=0x7f05006d;
        public static final int bluetooth_client=0x7f05004b;
        public static final int bluetooth_server=0x7f05004a;
        public static final int bluetooth_server_listening=0x7f05005b;
        public static final int bodyHint=0x7f0500dc;
        public static final int boost_mode=0x7f0500f8;
        public static final int boost_mode_summary=0x7f0500f9;
        
        public static final int button_scan=0x7f05006c;
        public static final int button_y_as_ab=0x7f0500c0;
        public static final int button_y_as_ab_summary=0x7f0500c1;
        public static final int button_z_as_abc=0x7f0500c2;
        public static final int button_z_as_abc_summary=0x7f0500c3;
        public static final int buy_app_summary=0x7f0500ec;
        public static final int buyp_app=0x7f0500eb;
        public static final int charsetHint=0x7f0500df;
        public static final int cheating=0x7f05010e;
        public static final int cheats=0x7f050053;
        public static final int check_sign_failed=0x7f0500e5;
        public static final int classic_button_mode=0x7f0500f1;
        public static final int classic_button_mode_summary=0x7f0500f2;
        public static final int client_connecting=0x7f05005a;
        public static final int close=0x7f050054;
        public static final int confirm_install=0x7f0500e2;
        public static final int confirm_install_hint=0x7f0500e1;
        public static final int confirm_install_rom_buddy=0x7f0500ff;
        public static final int confirm_install_video_buddy=0x7f05010c;
        
        public static final int connect_failed=0x7f050056;
        public static final int connection_closed=0x7f050055;
        public static final int creating_video_completed=0x7f05010a;
        public static final int creating_video_waiting=0x7f050109;
        public static final int detail_settings=0x7f050101;
        public static final int dialog_download_rom_confirm=0x7f0500f5;
        public static final int dialog_notice_title=0x7f0500f4;
        public static final int dialog_wait=0x7f050022;
        public static final int disable_extra_buttons=0x7f050092;
        public static final int download_roms=0x7f050023;
        public static final int downloading=0x7f0500f3;
        public static final int downloading_busy=0x7f0500f6;
        public static final int dpad_4way=0x7f050086;
        public static final int dpad_deadzone=0x7f050087;
        public static final int emulator_service_running=0x7f050016;
        public static final int enable=0x7f05007a;
        public static final int enable_apu=0x7f050070;
        public static final int enable_apu_summary=0x7f050071;
        
        public static final int enable_cheats=0x7f05010f;
        public static final int enable_light_gun=0x7f05007f;
        public static final int enable_light_gun_summary=0x7f050080;
        public static final int enable_sensor=0x7f050097;
        public static final int enable_sound=0x7f050072;
        public static final int enable_trackball=0x7f050095;
        
        public static final int enable_vibrator=0x7f050083;
        public static final int enable_vkeypad=0x7f050084;
        public static final int fast_forward=0x7f05004d;
        public static final int full_screen_mode=0x7f05009d;
        public static final int full_screen_mode_summary=0x7f05009e;
        public static final int full_version_not_support=0x7f0500f0;
        public static final int game_reset_needed_prompt=0x7f05006e;
        
        public static final int gamepad=0x7f05010d;
        public static final int gamepad_1=0x7f050078;
        public static final int gamepad_2=0x7f050079;
        public static final int gamepad_A=0x7f0500b6;
        public static final int gamepad_A_B=0x7f0500bc;
        public static final int gamepad_A_B_C=0x7f0500be;
        public static final int gamepad_A_B_C_D=0x7f0500bf;
        public static final int gamepad_B=0x7f0500b7;
        public static final int gamepad_C=0x7f0500b8;
        public static final int gamepad_C_D=0x7f0500bd;
        public static final int gamepad_D=0x7f050111;
        public static final int gamepad_E=0x7f050112;
        public static final int gamepad_F=0x7f050113;
        public static final int gamepad_X=0x7f0500b9;
        public static final int gamepad_Y=0x7f0500ba;
        public static final int gamepad_Z=0x7f0500bb;
        public static final int gamepad_coin=0x7f0500b4;
        public static final int gamepad_down=0x7f0500ad;
        public static final int gamepad_down_left=0x7f0500b2;
        public static final int gamepad_down_right=0x7f0500b3;
        public static final int gamepad_left=0x7f0500ae;
        public static final int gamepad_right=0x7f0500af;
        public static final int gamepad_start=0x7f0500b5;
        public static final int gamepad_up=0x7f0500ac;
        public static final int gamepad_up_left=0x7f0500b0;
        public static final int gamepad_up_right=0x7f0500b1;
        
        public static final int help=0x7f050026;
        
        
        public static final int hide_buttons=0x7f050090;
        public static final int hide_controls=0x7f05008e;
        public static final int hide_dpad=0x7f05008f;
        public static final int hide_extra_buttons=0x7f050091;
        public static final int hide_select_start=0x7f050093;
        
        public static final int input_settings=0x7f050076;
        public static final int invalid_dir=0x7f05001f;
        public static final int invalid_ip_address=0x7f05005e;
        public static final int invalid_port=0x7f05005f;
        public static final int ip_address=0x7f05005c;
        public static final int key_clear=0x7f0500ab;
        public static final int key_mappings=0x7f050077;
        public static final int key_none=0x7f0500a9;
        public static final int key_profiles=0x7f050060;
        public static final int key_unknown=0x7f0500aa;
        public static final int launcher_shortcut_name=0x7f050017;
        
        public static final int load_profile=0x7f050064;
        public static final int load_rom_failed=0x7f050027;
        public static final int load_state=0x7f050052;
        public static final int load_state_failed=0x7f05002e;
        public static final int load_state_title=0x7f05002c;
        public static final int loading=0x7f0500fc;
        
        public static final int log_enabled_summary=0x7f050108;
        public static final int log_enabled_title=0x7f050107;
        public static final int menu_cancel=0x7f05003b;
        public static final int menu_clear_save=0x7f050031;
        public static final int menu_delete=0x7f05001a;
        
        public static final int menu_delete_rom=0x7f050030;
        public static final int menu_desc=0x7f050018;
        public static final int menu_edit=0x7f050019;
        
        public static final int menu_mark_good=0x7f050033;
        public static final int menu_mark_not_working=0x7f050034;
        public static final int menu_mark_perfect=0x7f050032;
        public static final int menu_replay_create_movie=0x7f050039;
        public static final int menu_replay_playback=0x7f050036;
        public static final int menu_replay_record=0x7f050035;
        public static final int menu_replay_stop_playback=0x7f050038;
        public static final int menu_replay_stop_record=0x7f050037;
        public static final int menu_share_rom=0x7f05002f;
        public static final int menu_sort=0x7f05003c;
        public static final int menu_sort_by_name=0x7f05003d;
        public static final int menu_sort_by_recent_play=0x7f05003e;
        public static final int menu_unlock_app=0x7f05001b;
        public static final int multi_buttons_press=0x7f050088;
        public static final int multi_buttons_press_summary=0x7f050089;
        public static final int multitouch_unsupported=0x7f050085;
        public static final int netplay_connect=0x7f050046;
        public static final int netplay_disconnect=0x7f050047;
        public static final int netplay_sync=0x7f05004c;
        public static final int new_profile=0x7f050061;
        public static final int new_profile_error=0x7f050063;
        public static final int new_profile_title=0x7f050062;
        public static final int no_fast_forward=0x7f05004e;
        public static final int no_rom_found=0x7f05001e;
        public static final int no_rom_help=0x7f0500fd;
        public static final int none_found=0x7f050069;
        public static final int none_paired=0x7f050068;
        public static final int notify_urlHint=0x7f0500de;
        public static final int open_playback_state=0x7f050105;
        public static final int open_record_state=0x7f050104;
        public static final int orientation=0x7f05009f;
        public static final int orientation_summary=0x7f0500a0;
        public static final int other_settings=0x7f050099;
        public static final int out_trade_noHint=0x7f0500da;
        public static final int partnerHint=0x7f0500d8;
        public static final int payment_confirm_content=0x7f0500ee;
        public static final int payment_confirm_title=0x7f0500ed;
        public static final int payment_fail=0x7f0500ef;
        public static final int port=0x7f05005d;
        public static final int press_key_prompt=0x7f0500a8;
        public static final int protocol_incompatible=0x7f050057;
        public static final int quick_load=0x7f05007d;
        public static final int quick_load_on_start=0x7f0500a1;
        public static final int quick_load_on_start_summary=0x7f0500a2;
        public static final int quick_save=0x7f05007e;
        public static final int quick_search_sdcard=0x7f0500c4;
        public static final int quick_search_sdcard_summary=0x7f0500c5;
        public static final int quick_settings=0x7f050100;
        public static final int quit_game_title=0x7f05002b;
        public static final int recentPlay=0x7f0500fa;
        public static final int recentPlaySummary=0x7f0500fb;
        public static final int refresh=0x7f050021;
        public static final int remote_call_failed=0x7f0500d7;
        public static final int replace_game_message=0x7f05002a;
        public static final int replace_game_title=0x7f050029;
        public static final int replay_record_title=0x7f050106;
        public static final int replay_stopped=0x7f050103;
        public static final int report_rom_compatible=0x7f0500c8;
        public static final int report_rom_compatible_summary=0x7f0500c9;
        public static final int reset=0x7f050044;
        public static final int rom_buddy_app_name=0x7f0500fe;
        public static final int rom_last_saved=0x7f050020;
        public static final int rom_not_supported=0x7f050028;
        public static final int save_profile=0x7f050065;
        public static final int save_state=0x7f050051;
        public static final int save_state_title=0x7f05002d;
        public static final int scaling_mode=0x7f050075;
        public static final int scanning=0x7f050066;
        public static final int screen_up_side_down=0x7f05009b;
        public static final int screen_up_side_down_summary=0x7f05009c;
        public static final int screenshot=0x7f05004f;
        public static final int screenshot_saved=0x7f050050;
        public static final int search_download_dir=0x7f0500c7;
        public static final int search_download_dir_summary=0x7f0500c6;
        public static final int search_roms=0x7f050025;
        public static final int searching_server=0x7f0500d6;
        public static final int select_device=0x7f050067;
        public static final int sellerHint=0x7f0500d9;
        public static final int sensor_sensitivity=0x7f050098;
        public static final int service=0x7f050045;
        public static final int settings=0x7f050043;
        public static final int share_myself=0x7f0500d4;
        public static final int share_myself_summary=0x7f0500d5;
        public static final int shortcut_keys=0x7f05007c;
        public static final int shortcut_name=0x7f050024;
        public static final int signTypeHint=0x7f0500e0;
        public static final int slot_empty=0x7f050041;
        public static final int slot_nth=0x7f050040;
        public static final int slot_playback=0x7f050042;
        public static final int slot_quick=0x7f05003f;
        public static final int sound_volume=0x7f050073;
        public static final int subjectHint=0x7f0500db;
        public static final int super_scope=0x7f05007b;
        public static final int sync_payment_done=0x7f0500e7;
        public static final int sync_payment_fail=0x7f0500e8;
        public static final int sync_payment_manually=0x7f0500e9;
        public static final int sync_payment_manually_summary=0x7f0500ea;
        public static final int sync_payment_wait=0x7f0500e6;
        public static final int system_busy=0x7f0500f7;
        public static final int threshold=0x7f05008a;
        public static final int tiger_apps=0x7f0500d2;
        public static final int tiger_apps_summary=0x7f0500d3;
        public static final int title_lastplay=0x7f05001c;
        public static final int title_other_devices=0x7f05006b;
        public static final int title_paired_devices=0x7f05006a;
        public static final int title_rom_list=0x7f05001d;
        public static final int title_share_rom=0x7f05003a;
        public static final int top_play_games=0x7f050102;
        
        public static final int total_feeHint=0x7f0500dd;
        public static final int trackball_sensitivity=0x7f050096;
        public static final int upgrade=0x7f0500a7;
        public static final int use_input_method=0x7f0500a3;
        public static final int use_input_method_summary=0x7f0500a4;
        public static final int user_settings=0x7f05009a;
        public static final int utils_app_name=0x7f050000;
        public static final int utils_back_quit_notice=0x7f05000a;
        public static final int utils_button_retry=0x7f050009;
        public static final int utils_download_complete=0x7f050002;
        public static final int utils_download_fail=0x7f050004;
        public static final int utils_download_ongoing=0x7f050003;
        public static final int utils_download_start=0x7f050001;
        public static final int utils_upgrade_cancel=0x7f050008;
        public static final int utils_upgrade_content=0x7f050006;
        public static final int utils_upgrade_ensure=0x7f050007;
        public static final int utils_upgrade_title=0x7f050005;
        public static final int video_buddy_app_name=0x7f05010b;
        
        public static final int video_settings=0x7f050074;
        public static final int vkeypad_layout=0x7f050094;
        public static final int vkeypad_settings=0x7f050081;
        public static final int vkeypad_settings_summary=0x7f050082;
        public static final int vkeypad_size=0x7f05008c;
        public static final int vkeypad_transparency=0x7f05008d;
        public static final int wifi_client=0x7f050049;
        public static final int wifi_not_available=0x7f050058;
        public static final int wifi_server=0x7f050048;
        public static final int wifi_server_listening=0x7f050059;
    }
    public static final class styleable {
        
        public static final int[] com_admob_android_ads_AdView = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;

        public static final int[] com_wiyun_ad_AdView = {0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c};
        public static final int com_wiyun_ad_AdView_autoStart = 4;
        public static final int com_wiyun_ad_AdView_goneIfFail = 2;
        public static final int com_wiyun_ad_AdView_resId = 0;
        public static final int com_wiyun_ad_AdView_showLoadingHint = 3;
        public static final int com_wiyun_ad_AdView_testAdType = 6;
        public static final int com_wiyun_ad_AdView_testMode = 5;
        public static final int com_wiyun_ad_AdView_textColor = 1;
        public static final int com_wiyun_ad_AdView_transition = 7;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}

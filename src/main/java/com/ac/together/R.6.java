package com.ac.together;

public final class R {

    public static final class layout {
        public static final int ac_city_sel_frist_list_item=0x7f030000;
        public static final int ac_city_sel_list_item=0x7f030001;
        public static final int ac_city_sel_main=0x7f030002;
        /** 蒙版布局
         */
        public static final int ac_city_sel_overlay=0x7f030003;
        /** 选择城市样式
         */
        public static final int ac_city_sel_search_item=0x7f030004;
        public static final int ac_gallery_image_fragment=0x7f030005;
        /** 样式：尾部底
         */
        public static final int ac_scroll_listview_footer=0x7f030006;
        /** 样式：头部、底
         */
        public static final int ac_scroll_listview_header=0x7f030007;
        public static final int activity_edit_configure=0x7f030008;
        public static final int activity_launcher=0x7f030009;
        /** 登录页面
         */
        public static final int activity_login=0x7f03000a;
        public static final int activity_login_setting=0x7f03000b;
        /** 输入关键字搜群
         */
        public static final int activity_search_group=0x7f03000c;
        public static final int activity_setting_persion_info=0x7f03000d;
        public static final int app_grid=0x7f03000e;
        public static final int app_grid_item=0x7f03000f;
        public static final int app_panel=0x7f030010;
        public static final int apply_group_activity=0x7f030011;
        public static final int asmack_client=0x7f030012;
        public static final int asmack_client_chat_in=0x7f030013;
        public static final int asmack_client_chat_out=0x7f030014;
        public static final int asmack_files=0x7f030015;
        public static final int asmack_files_row=0x7f030016;
        public static final int baidu_overlay_paopao=0x7f030017;
        /** 快速浏览搜索-输入框部分
         */
        public static final int base_search=0x7f030018;
        /** 容联登录
         */
        public static final int ccp_activity=0x7f030019;
        public static final int ccp_alert_input=0x7f03001a;
        public static final int ccp_chatting_footer2=0x7f03001b;
        public static final int ccp_form_input_clear_et_view=0x7f03001c;
        public static final int ccp_form_input_pwd_view=0x7f03001d;
        public static final int ccp_fragment=0x7f03001e;
        /** 自定义设置
         */
        public static final int ccp_preference=0x7f03001f;
        public static final int ccp_smile_panel=0x7f030020;
        public static final int ccppage_control_image=0x7f030021;
        /** 会话界面
         */
        public static final int chatting_activity=0x7f030022;
        public static final int chatting_item_avatar_from=0x7f030023;
        public static final int chatting_item_avatar_to=0x7f030024;
        public static final int chatting_item_file_from=0x7f030025;
        public static final int chatting_item_file_to=0x7f030026;
        /** 会话视图
         */
        public static final int chatting_item_from=0x7f030027;
        public static final int chatting_item_from_picture=0x7f030028;
        public static final int chatting_item_from_voice=0x7f030029;
        public static final int chatting_item_system=0x7f03002a;
        public static final int chatting_item_to=0x7f03002b;
        public static final int chatting_item_to_picture=0x7f03002c;
        public static final int chatting_item_to_voice=0x7f03002d;
        public static final int chatting_list_header=0x7f03002e;
        /** popup菜单
         */
        public static final int comm_popup_menu=0x7f03002f;
        public static final int comm_popup_menu_item=0x7f030030;
        /** 底部提示
         */
        public static final int common_bottom_tip=0x7f030031;
        /** 通用dialog
         */
        public static final int common_dialog_generic=0x7f030032;
        /** 加载
         */
        public static final int common_loading_diloag=0x7f030033;
        public static final int common_view_top_bar=0x7f030034;
        public static final int contact_list_item=0x7f030035;
        public static final int contacts_activity=0x7f030036;
        /** 对话默认会话
         */
        public static final int conversation=0x7f030037;
        public static final int conversation_item=0x7f030038;
        public static final int detaillist_item=0x7f030039;
        public static final int ec_title_view_base=0x7f03003a;
        public static final int emoji_item=0x7f03003b;
        public static final int file_explorer=0x7f03003c;
        public static final int file_explorer_item=0x7f03003d;
        public static final int fragment_launcher=0x7f03003e;
        public static final int group_card_item=0x7f03003f;
        public static final int group_card_select=0x7f030040;
        public static final int group_card_select_item=0x7f030041;
        public static final int group_info_activity=0x7f030042;
        public static final int group_item=0x7f030043;
        public static final int group_member_item=0x7f030044;
        public static final int group_notice_activity=0x7f030045;
        public static final int group_notice_item=0x7f030046;
        public static final int group_notice_list_item=0x7f030047;
        public static final int group_profile=0x7f030048;
        public static final int groups_activity=0x7f030049;
        public static final int header_item_cator=0x7f03004a;
        /** 图片缩略容器
         */
        public static final int image_grallery_container=0x7f03004b;
        /** 图片缩略图
         */
        public static final int image_grallery_fragment=0x7f03004c;
        /** 图片预览
         */
        public static final int image_preview_activity=0x7f03004d;
        public static final int include_dialog_simplelist=0x7f03004e;
        /** 图标提醒标记
         */
        public static final int include_message_newmask=0x7f03004f;
        public static final int info_adapter=0x7f030050;
        public static final int info_fragment=0x7f030051;
        public static final int layout_contact_detail=0x7f030052;
        public static final int layout_contact_select=0x7f030053;
        public static final int listitem_dialog=0x7f030054;
        public static final int loading_page_activity=0x7f030055;
        public static final int loading_view=0x7f030056;
        public static final int logout_btn=0x7f030057;
        public static final int main_activity=0x7f030058;
        public static final int main_direct_activity=0x7f030059;
        public static final int main_fragment=0x7f03005a;
        /** 线路搜索
         */
        public static final int main_line_cond_activity=0x7f03005b;
        public static final int main_line_cond_adapter=0x7f03005c;
        public static final int main_line_list_activity=0x7f03005d;
        /** 线路列表结果
         */
        public static final int main_line_list_adapter=0x7f03005e;
        /** 订单详情
         */
        public static final int main_order_detail_activity=0x7f03005f;
        public static final int main_order_detail_comment_cont_adapter=0x7f030060;
        public static final int main_order_detail_comment_count_adapter=0x7f030061;
        public static final int main_order_detail_head_adapter=0x7f030062;
        public static final int main_publish_fragment=0x7f030063;
        public static final int main_tab=0x7f030064;
        public static final int main_top_bar=0x7f030065;
        public static final int mine_btn_adapter=0x7f030066;
        /** 反馈
         */
        public static final int mine_feedback_activity=0x7f030067;
        public static final int mine_fragment=0x7f030068;
        public static final int mine_info_bottom_adapter=0x7f030069;
        public static final int mine_info_edit=0x7f03006a;
        public static final int mine_info_top_adapter=0x7f03006b;
        public static final int mine_normal_adapter=0x7f03006c;
        public static final int mine_person_adapter=0x7f03006d;
        public static final int mobile_contact_list_item=0x7f03006e;
        public static final int mobile_contacts_activity=0x7f03006f;
        public static final int mobile_contacts_list=0x7f030070;
        /** 网络警告
         */
        public static final int net_warn_item=0x7f030071;
        public static final int new_group=0x7f030072;
        public static final int order_his_adapter=0x7f030073;
        /** 订单评论
         */
        public static final int order_his_add_comment_activity=0x7f030074;
        /** 历史订单列表
         */
        public static final int order_his_fragment=0x7f030075;
        public static final int poi_search_activity=0x7f030076;
        public static final int pub_list_view_header_adapter=0x7f030077;
        public static final int pull_to_refresh_view=0x7f030078;
        public static final int search_group_result_item=0x7f030079;
        public static final int settings_activity=0x7f03007a;
        /** 编辑页面
         */
        public static final int skyblue_editpage=0x7f03007b;
        public static final int skyblue_editpage_at_layout=0x7f03007c;
        public static final int skyblue_editpage_inc_image_layout=0x7f03007d;
        public static final int skyblue_share_actionbar=0x7f03007e;
        /** 各平台分享列表
         */
        public static final int skyblue_share_platform_list=0x7f03007f;
        public static final int skyblue_share_platform_list_item=0x7f030080;
        public static final int slide_image=0x7f030081;
        public static final int splash_activity=0x7f030082;
        public static final int tab_bar=0x7f030083;
        public static final int tab_loading_area=0x7f030084;
        public static final int title_view=0x7f030085;
        public static final int tool_btn_visible=0x7f030086;
        public static final int tool_btn_visible_sec=0x7f030087;
        public static final int tool_map_zoom=0x7f030088;
        public static final int tool_textview_horizontal=0x7f030089;
        /** 登录
         */
        public static final int user_login_activity=0x7f03008a;
        public static final int user_new_pwd_activity=0x7f03008b;
        public static final int user_reg_activity=0x7f03008c;
        public static final int user_vali_mobile_activity=0x7f03008d;
        public static final int view1=0x7f03008e;
        public static final int view2=0x7f03008f;
        public static final int view3=0x7f030090;
        public static final int viewpager=0x7f030091;
        public static final int voice_rcd_hint_window2=0x7f030092;
        public static final int web_view=0x7f030093;
        public static final int widgets_ac_dialog=0x7f030094;
    }

    public static final class plurals {
        public static final int notification_fmt_multi_msg_and_one_talker=0x7f0d0003;
        public static final int notification_fmt_multi_msg_and_talker=0x7f0d0002;
        /** tab 未读数描述
         */
        public static final int tab_desc_unread=0x7f0d0000;
        public static final int tab_name_site_desc=0x7f0d0001;
    }

    public static final class raw {
        /** 9块拉伸图描述
         */
        public static final int nine_rect=0x7f070000;
        public static final int ormlite_config=0x7f070001;
    }

    public static final class string {
        public static final int action_settings=0x7f0e0006;
        public static final int address_group_card_empty_tip=0x7f0e0053;
        public static final int address_history_group_card=0x7f0e0052;
        public static final int address_select_group_card=0x7f0e0054;
        public static final int app_button_create=0x7f0e0043;
        public static final int app_clear=0x7f0e006f;
        public static final int app_copy_menu=0x7f0e00bf;
        public static final int app_copy_ok=0x7f0e00be;
        public static final int app_delete_tips=0x7f0e00d6;
        public static final int app_file=0x7f0e007e;
        public static final int app_login_auto=0x7f0e0005;
        public static final int app_music=0x7f0e007b;
        public static final int app_name=0x7f0e0000;
        public static final int app_name_inner=0x7f0e0001;
        public static final int app_new=0x7f0e0024;
        public static final int app_no_new_update=0x7f0e00e4;
        public static final int app_panel_file=0x7f0e0027;
        public static final int app_panel_pic=0x7f0e0025;
        public static final int app_panel_tackpic=0x7f0e0026;
        public static final int app_pic=0x7f0e007a;
        public static final int app_server_config=0x7f0e0004;
        public static final int app_server_config_error_tips=0x7f0e0003;
        public static final int app_server_view=0x7f0e0002;
        public static final int app_set=0x7f0e0047;
        public static final int app_test_message=0x7f0e00d7;
        public static final int app_tip=0x7f0e0037;
        public static final int app_title_create_new_group=0x7f0e0044;
        public static final int app_title_image_preview=0x7f0e0075;
        public static final int app_title_notice=0x7f0e006e;
        public static final int app_title_search_group=0x7f0e0045;
        public static final int app_title_setting_persioninfo=0x7f0e0046;
        public static final int app_title_switch=0x7f0e00db;
        public static final int app_update=0x7f0e0038;
        public static final int app_video=0x7f0e007d;
        public static final int app_voice=0x7f0e007c;
        public static final int asmack_hint_input_cont=0x7f0e00ef;
        public static final int asmack_res_android=0x7f0e00f2;
        public static final int asmack_res_ios=0x7f0e00f3;
        public static final int avatar_desc=0x7f0e0015;
        public static final int baidutieba=0x7f0e0146;
        public static final int baidutieba_client_inavailable=0x7f0e0118;
        /**蓝牙
         */
        public static final int bluetooth=0x7f0e013c;
        public static final int btn_agree=0x7f0e018b;
        public static final int btn_cancel=0x7f0e018e;
        public static final int btn_comment=0x7f0e0191;
        public static final int btn_confirm=0x7f0e0192;
        public static final int btn_contract=0x7f0e0190;
        public static final int btn_file=0x7f0e00f1;
        public static final int btn_finish=0x7f0e0195;
        public static final int btn_finish_to=0x7f0e018f;
        public static final int btn_improve=0x7f0e018d;
        public static final int btn_login=0x7f0e0193;
        public static final int btn_reg=0x7f0e0194;
        public static final int btn_reject=0x7f0e018c;
        public static final int btn_sec=0x7f0e0197;
        public static final int btn_send=0x7f0e00f0;
        public static final int btn_send_comment=0x7f0e0199;
        public static final int btn_share=0x7f0e018a;
        public static final int btn_vali=0x7f0e0196;
        public static final int btn_vali_mobile=0x7f0e0198;
        public static final int cancel=0x7f0e00fe;
        /** 输入栏
         */
        public static final int chat_footer_app_btn=0x7f0e001c;
        public static final int chat_footer_smiley_btn=0x7f0e001d;
        public static final int chat_footer_switch_mode_btn=0x7f0e001e;
        public static final int chat_footer_switch_mode_keybord_btn=0x7f0e0020;
        public static final int chat_footer_switch_mode_voice_btn=0x7f0e001f;
        public static final int chatfooter_cancel_rcd=0x7f0e0021;
        public static final int chatfooter_cancel_rcd_release=0x7f0e0022;
        public static final int chatfooter_presstorcd=0x7f0e001a;
        public static final int chatfooter_releasetofinish=0x7f0e0019;
        public static final int chatfooter_too_short=0x7f0e0023;
        public static final int chatting_empty_message_cant_be_sent=0x7f0e00ca;
        public static final int chatting_resend_content=0x7f0e0092;
        public static final int chatting_resend_title=0x7f0e0091;
        public static final int chatting_send=0x7f0e001b;
        /**城市
         */
        public static final int city_sel_hint=0x7f0e00ed;
        public static final int clear_chat=0x7f0e0062;
        public static final int clear_msg_success=0x7f0e00c1;
        public static final int clear_system_notice=0x7f0e0064;
        public static final int common_enter_activity=0x7f0e000f;
        /** 编辑框
         */
        public static final int confirm_dialog_edittext_hint=0x7f0e0009;
        public static final int connect_server_error=0x7f0e008f;
        public static final int connecting_server=0x7f0e0090;
        public static final int cont_desc=0x7f0e00ee;
        public static final int contact_contactDetail=0x7f0e003a;
        public static final int contact_none=0x7f0e003b;
        public static final int conv_msg_sending=0x7f0e00d8;
        public static final int copyright=0x7f0e009a;
        public static final int create_chatroom_posting=0x7f0e0088;
        public static final int create_group_posting=0x7f0e0086;
        public static final int demo_current_version=0x7f0e00d1;
        public static final int depart_from_airport=0x7f0e01c7;
        public static final int depart_from_trainstation=0x7f0e01c9;
        public static final int desc=0x7f0e0151;
        public static final int dialogNegativeButton=0x7f0e00e3;
        public static final int dialogPositiveButton=0x7f0e00e2;
        public static final int dialog_btn_cancel=0x7f0e0071;
        /** 对话框
         */
        public static final int dialog_btn_confim=0x7f0e0070;
        public static final int dialog_ok_button=0x7f0e0056;
        public static final int dialog_ok_skip=0x7f0e0057;
        public static final int dialog_title_alert=0x7f0e0072;
        public static final int douban=0x7f0e0129;
        public static final int download_progress=0x7f0e00e5;
        public static final int download_success=0x7f0e00e6;
        public static final int dropbox=0x7f0e0133;
        public static final int edit_add_contact_chat=0x7f0e00d9;
        /** 编辑框通用
         */
        public static final int edit_add_contacts=0x7f0e00b0;
        public static final int edit_appkey=0x7f0e00ad;
        public static final int edit_group_name=0x7f0e00ae;
        public static final int edit_group_notice=0x7f0e00af;
        public static final int edit_serverip=0x7f0e00ab;
        public static final int edit_token=0x7f0e00ac;
        public static final int email=0x7f0e0124;
        public static final int entrance_chat_tips=0x7f0e0039;
        /**错误
         */
        public static final int errormsg_server=0x7f0e0076;
        public static final int evernote=0x7f0e012b;
        public static final int facebook=0x7f0e0120;
        public static final int facebookmessenger=0x7f0e0145;
        public static final int female=0x7f0e0156;
        public static final int finish=0x7f0e00ff;
        public static final int flickr=0x7f0e0131;
        public static final int fmt_delcontactmsg_confirm_group=0x7f0e00c0;
        public static final int fmt_time_length=0x7f0e0028;
        public static final int foursquare=0x7f0e012e;
        public static final int google_plus_client_inavailable=0x7f0e010f;
        public static final int googleplus=0x7f0e012d;
        public static final int group_apply_btn=0x7f0e006d;
        public static final int group_apply_reason=0x7f0e006c;
        public static final int group_exit_posting=0x7f0e008a;
        public static final int group_invite_reason=0x7f0e006b;
        public static final int group_remove_member_posting=0x7f0e008b;
        public static final int group_title_name=0x7f0e0063;
        public static final int hello_world=0x7f0e0007;
        public static final int imgdownload_fail=0x7f0e0077;
        public static final int imgdownload_fail_or_cleaned=0x7f0e0078;
        public static final int imgdownload_hdimg_download_tip=0x7f0e0079;
        public static final int info_del=0x7f0e01ec;
        public static final int input_mobile_error=0x7f0e00c6;
        public static final int instagram=0x7f0e0135;
        public static final int instagram_client_inavailable=0x7f0e0112;
        public static final int instapager_email_or_password_incorrect=0x7f0e0144;
        public static final int instapager_login_html=0x7f0e00fd;
        public static final int instapaper=0x7f0e013f;
        public static final int instapaper_email=0x7f0e0140;
        public static final int instapaper_login=0x7f0e0142;
        public static final int instapaper_logining=0x7f0e0143;
        public static final int instapaper_pwd=0x7f0e0141;
        public static final int invite_join_group_posting=0x7f0e0089;
        public static final int invite_wating_replay=0x7f0e00da;
        public static final int kaixin=0x7f0e0123;
        public static final int kakaostory=0x7f0e013a;
        public static final int kakaostory_client_inavailable=0x7f0e0116;
        public static final int kakaotalk=0x7f0e0139;
        public static final int kakaotalk_client_inavailable=0x7f0e0115;
        /**来往
         */
        public static final int laiwang=0x7f0e0147;
        public static final int laiwang_client_inavailable=0x7f0e0119;
        public static final int laiwangmoments=0x7f0e0148;
        public static final int leave_from_airport=0x7f0e01c8;
        public static final int leave_from_trainstation=0x7f0e01ca;
        public static final int line=0x7f0e013b;
        public static final int line_client_inavailable=0x7f0e0114;
        public static final int linkedin=0x7f0e012c;
        public static final int list_friends=0x7f0e0107;
        public static final int loading_press=0x7f0e0073;
        /** 登录注册界面
         */
        public static final int login_account_hint=0x7f0e0029;
        public static final int login_login=0x7f0e0033;
        public static final int login_password_hint=0x7f0e002a;
        public static final int login_posting=0x7f0e0084;
        public static final int login_posting_submit=0x7f0e0085;
        public static final int login_prompt_VoIP_account=0x7f0e00a1;
        public static final int login_prompt_VoIP_account_tips=0x7f0e00a3;
        public static final int login_prompt_VoIP_pass=0x7f0e00a2;
        public static final int login_prompt_VoIP_pass_tips=0x7f0e00a4;
        public static final int login_prompt_appkey=0x7f0e009d;
        public static final int login_prompt_ip=0x7f0e009b;
        public static final int login_prompt_mobile=0x7f0e009f;
        public static final int login_prompt_mobile_hint=0x7f0e00a0;
        public static final int login_prompt_nickname=0x7f0e00a5;
        public static final int login_prompt_port=0x7f0e009c;
        public static final int login_prompt_token=0x7f0e009e;
        public static final int login_regist=0x7f0e0032;
        public static final int login_submit=0x7f0e0034;
        public static final int login_title_activity=0x7f0e00a6;
        public static final int login_yuntongxun=0x7f0e0031;
        public static final int logout_menu_more=0x7f0e0010;
        public static final int main_contact=0x7f0e000c;
        public static final int main_delete=0x7f0e00c2;
        public static final int main_empty_conversation=0x7f0e0011;
        public static final int main_empty_group=0x7f0e0014;
        public static final int main_empty_notice=0x7f0e0013;
        public static final int main_empty_search_group=0x7f0e0012;
        public static final int main_group=0x7f0e000d;
        public static final int main_line_cond_fragment_hint_reach_city=0x7f0e01d0;
        public static final int main_line_cond_fragment_hint_start_city=0x7f0e01cf;
        public static final int main_line_cond_fragment_reach_city_title=0x7f0e01cc;
        public static final int main_line_cond_fragment_search_btn=0x7f0e01ce;
        public static final int main_line_cond_fragment_start_city_title=0x7f0e01cb;
        public static final int main_line_cond_fragment_start_date_title=0x7f0e01cd;
        public static final int main_order_detail_addr=0x7f0e01da;
        public static final int main_order_detail_bad_comment=0x7f0e01dd;
        public static final int main_order_detail_good_comment=0x7f0e01dc;
        public static final int main_order_detail_remark=0x7f0e01db;
        public static final int main_order_detail_take_order_failure=0x7f0e01df;
        public static final int main_order_detail_take_order_suc=0x7f0e01de;
        public static final int main_order_detail_travel_type=0x7f0e01d8;
        public static final int main_order_detail_vehicle=0x7f0e01d9;
        public static final int main_plus_chat=0x7f0e003c;
        public static final int main_plus_groupchat=0x7f0e003d;
        public static final int main_plus_querygroup=0x7f0e003e;
        public static final int main_plus_settings=0x7f0e003f;
        public static final int main_publish_fragment_hint_input_addr=0x7f0e01d5;
        public static final int main_publish_fragment_hint_input_mark=0x7f0e01d7;
        public static final int main_publish_fragment_hint_travel_type=0x7f0e01d6;
        public static final int main_publish_fragment_vehicle_privacy=0x7f0e01d4;
        public static final int main_publish_fragment_vehicle_rent=0x7f0e01d3;
        public static final int main_publish_fragment_vehicle_special=0x7f0e01d2;
        public static final int main_publish_fragment_vehicle_taxi=0x7f0e01d1;
        public static final int main_sending=0x7f0e002d;
        public static final int main_title=0x7f0e000b;
        public static final int main_title_select_account=0x7f0e0040;
        public static final int male=0x7f0e0157;
        public static final int media_ejected=0x7f0e0016;
        public static final int media_no_memory=0x7f0e0017;
        public static final int menu_del=0x7f0e00c3;
        public static final int menu_mute_notify=0x7f0e00c4;
        public static final int menu_notify=0x7f0e00c5;
        public static final int mine_about=0x7f0e01f0;
        public static final int mine_feedback=0x7f0e01ef;
        public static final int mine_hint_feedback=0x7f0e01ed;
        public static final int mine_hint_input_email=0x7f0e01f4;
        public static final int mine_hint_input_last_name=0x7f0e01f5;
        public static final int mine_logout=0x7f0e01f3;
        public static final int mine_problem=0x7f0e01f2;
        public static final int mine_protocol=0x7f0e01f1;
        public static final int mine_tell_friend=0x7f0e01ee;
        public static final int mingdao=0x7f0e0138;
        public static final int mingdao_share_content=0x7f0e014c;
        public static final int miui_font_family=0x7f0e0008;
        public static final int mobile_contact=0x7f0e00a7;
        public static final int mobile_list_empty=0x7f0e00a8;
        /**更多分享
         */
        public static final int multi_share=0x7f0e0103;
        public static final int nav_info=0x7f0e01af;
        public static final int nav_item_back=0x7f0e019a;
        public static final int nav_item_cancel=0x7f0e019b;
        public static final int nav_item_cancel_order=0x7f0e019e;
        public static final int nav_item_confirm=0x7f0e019c;
        public static final int nav_item_finish=0x7f0e019d;
        public static final int nav_main_already_publish_order=0x7f0e01a9;
        public static final int nav_main_exists_cus=0x7f0e01ab;
        public static final int nav_main_publish=0x7f0e01a5;
        public static final int nav_main_publish_order=0x7f0e01a8;
        public static final int nav_main_sel_flight=0x7f0e01a6;
        public static final int nav_main_sel_train=0x7f0e01a7;
        public static final int nav_main_take_order=0x7f0e01aa;
        public static final int nav_mine=0x7f0e01b0;
        public static final int nav_mine_about=0x7f0e01b5;
        public static final int nav_mine_charge=0x7f0e01b2;
        public static final int nav_mine_charge_withdraw=0x7f0e01b3;
        public static final int nav_mine_comment=0x7f0e01b7;
        public static final int nav_mine_email=0x7f0e01b8;
        public static final int nav_mine_feedback=0x7f0e01ba;
        public static final int nav_mine_info=0x7f0e01b1;
        public static final int nav_mine_last_name=0x7f0e01b9;
        public static final int nav_mine_more=0x7f0e01b6;
        public static final int nav_mine_often_addr=0x7f0e01b4;
        public static final int nav_order=0x7f0e01ac;
        public static final int nav_order_comment=0x7f0e01ae;
        public static final int nav_order_detail=0x7f0e01ad;
        public static final int nav_pub_city_sel=0x7f0e019f;
        public static final int nav_user_get_pwd=0x7f0e01a3;
        public static final int nav_user_login=0x7f0e01a2;
        public static final int nav_user_new_pwd=0x7f0e01a4;
        public static final int nav_user_reg=0x7f0e01a0;
        public static final int nav_user_vali_mobile=0x7f0e01a1;
        public static final int neteasemicroblog=0x7f0e0128;
        public static final int newUpdateAvailable=0x7f0e00e1;
        public static final int new_msg_mute_notify=0x7f0e00dd;
        public static final int new_msg_notify=0x7f0e00de;
        public static final int new_update_version=0x7f0e00d2;
        public static final int not_updated_yet=0x7f0e0096;
        public static final int notification_fmt_one_filetype=0x7f0e0082;
        public static final int notification_fmt_one_imgtype=0x7f0e0080;
    }

}

/*
 * Holds fixed int identifiers in nested classes, one class per resource kind: anim, dimen,
 * drawable, id, integer, layout, raw and string. Code reads them by name; for example,
 * RequestManager passes raw.ocads_net to openRawResource and string.custom_ads_ssl_store_pass to
 * getString. Because the values are literals, each must equal the identifier Android assigned to
 * the resource of the same name, or such lookups throw Resources.NotFoundException or return
 * another resource. Nothing here is computed or changed at run time.
 */
package com.renriza.customads;

public final class AppResources {
    /**
     * Animation identifiers, each a separate constant looked up by its exact name.
     */
    public static final class anim {
        public static final int custom_ads_gift_circle_background_animation = 2131034122;
        public static final int custom_ads_gift_left_to_right = 2131034123;
        public static final int custom_ads_gift_right_to_left = 2131034124;
        public static final int custom_ads_shake = 2131034125;
        public static final int custom_ads_shake_cycle = 2131034126;
    }

    /**
     * Dimension identifiers; field order does not follow value order, so find an entry by its
     * name, never by its position or by a neighbouring value.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361842;
        public static final int custom_banner_ad_simple_block_3_line_text_size = 2131361822;
        public static final int custom_banner_ad_simple_cta_padding_left = 2131361797;
        public static final int custom_banner_ad_simple_cta_padding_right = 2131361798;
        public static final int custom_banner_ad_simple_cta_text_size = 2131361823;
        public static final int custom_banner_ad_simple_description_text_size = 2131361824;
        public static final int custom_banner_ad_simple_height = 2131361825;
        public static final int custom_banner_ad_simple_logo_height = 2131361826;
        public static final int custom_banner_ad_simple_logo_padding_bottom = 2131361827;
        public static final int custom_banner_ad_simple_logo_padding_left = 2131361828;
        public static final int custom_banner_ad_simple_logo_padding_right = 2131361829;
        public static final int custom_banner_ad_simple_logo_padding_top = 2131361830;
        public static final int custom_banner_ad_simple_logo_width = 2131361831;
        public static final int custom_banner_ad_simple_star_height = 2131361832;
        public static final int custom_banner_ad_simple_star_width = 2131361833;
        public static final int custom_banner_ad_simple_text_container_padding_left = 2131361896;
        public static final int custom_banner_ad_simple_title_text_size = 2131361834;
        public static final int custom_interstitial_yes_or_not_container_margin_left = 2131361897;
        public static final int custom_interstitial_yes_or_not_container_margin_right = 2131361898;
        public static final int custom_interstitial_yes_or_not_container_margin_top = 2131361899;
        public static final int custom_interstitial_yes_or_not_description_margin_left = 2131361900;
        public static final int custom_interstitial_yes_or_not_description_margin_right = 2131361901;
        public static final int custom_interstitial_yes_or_not_description_margin_top = 2131361902;
        public static final int custom_interstitial_yes_or_not_description_padding = 2131361903;
        public static final int custom_interstitial_yes_or_not_description_text_size = 2131361904;
        public static final int custom_interstitial_yes_or_not_description_width = 2131361844;
        public static final int custom_interstitial_yes_or_not_not_margin_height = 2131361905;
        public static final int custom_interstitial_yes_or_not_not_margin_left = 2131361906;
        public static final int custom_interstitial_yes_or_not_not_margin_top = 2131361907;
        public static final int custom_interstitial_yes_or_not_not_margin_width = 2131361908;
        public static final int custom_interstitial_yes_or_not_not_text_size = 2131361909;
        public static final int custom_interstitial_yes_or_not_title_text_size = 2131361910;
        public static final int custom_interstitial_yes_or_not_yes_margin_height = 2131361911;
        public static final int custom_interstitial_yes_or_not_yes_margin_top = 2131361912;
        public static final int custom_interstitial_yes_or_not_yes_margin_width = 2131361913;
        public static final int custom_interstitial_yes_or_not_yes_text_size = 2131361914;
        public static final int dialog_custom_interstitial_ad_list_with_action_item_description_text_size = 2131361835;
        public static final int dialog_custom_interstitial_ad_list_with_action_item_logo_size = 2131361836;
        public static final int dialog_custom_interstitial_ad_list_with_action_item_title_text_size = 2131361837;
        /**
         * The double-underscore name here and the single-underscore name two entries below are
         * distinct constants with different values, so the exact spelling decides which one is
         * read.
         */
        public static final int dialog_custom_interstitial_ad_simple__download_button_icon_size = 2131361838;
        public static final int dialog_custom_interstitial_ad_simple_description_text_size = 2131361799;
        public static final int dialog_custom_interstitial_ad_simple_download_button_icon_size = 2131361800;
        public static final int dialog_custom_interstitial_ad_simple_download_button_margin_top = 2131361801;
        public static final int dialog_custom_interstitial_ad_simple_download_button_padding_left = 2131361802;
        public static final int dialog_custom_interstitial_ad_simple_download_button_padding_right = 2131361803;
        public static final int dialog_custom_interstitial_ad_simple_download_button_text_size = 2131361804;
        public static final int dialog_custom_interstitial_ad_simple_free_text_size = 2131361805;
        public static final int dialog_custom_interstitial_ad_simple_logo_height = 2131361806;
        public static final int dialog_custom_interstitial_ad_simple_logo_width = 2131361807;
        public static final int dialog_custom_interstitial_ad_simple_screenshots_height = 2131361808;
        public static final int dialog_custom_interstitial_ad_simple_screenshots_width = 2131361809;
        public static final int dialog_custom_interstitial_ad_simple_star_height = 2131361810;
        public static final int dialog_custom_interstitial_ad_simple_star_width = 2131361811;
        public static final int dialog_custom_interstitial_ad_simple_title2_text_size = 2131361812;
        public static final int dialog_custom_interstitial_ad_simple_title_text_size = 2131361813;
    }

    /**
     * Drawable identifiers; the numbered gift circle styles from 1 to 8, plus start and end, are
     * each their own constant.
     */
    public static final class drawable {
        public static final int custom_ads_banner_image_background = 2130837579;
        public static final int custom_ads_border_circle_gift_1_style = 2130837580;
        public static final int custom_ads_border_circle_gift_2_style = 2130837581;
        public static final int custom_ads_border_circle_gift_3_style = 2130837582;
        public static final int custom_ads_border_circle_gift_4_style = 2130837583;
        public static final int custom_ads_border_circle_gift_5_style = 2130837584;
        public static final int custom_ads_border_circle_gift_6_style = 2130837585;
        public static final int custom_ads_border_circle_gift_7_style = 2130837586;
        public static final int custom_ads_border_circle_gift_8_style = 2130837587;
        public static final int custom_ads_border_circle_gift_end_style = 2130837588;
        public static final int custom_ads_border_circle_gift_start_style = 2130837589;
        public static final int custom_ads_ic_action_android = 2130837590;
        public static final int custom_ads_ic_action_download = 2130837591;
        public static final int custom_ads_ic_action_filled_star = 2130837592;
        public static final int custom_ads_ic_action_filled_star_yellow = 2130837593;
        public static final int custom_ads_ic_action_gift = 2130837594;
        public static final int custom_ads_ic_action_important = 2130837595;
        public static final int custom_ads_ic_action_important_light = 2130837596;
        public static final int custom_ads_ic_action_more_than = 2130837597;
        public static final int custom_ads_ic_action_slider_tab = 2130837598;
        public static final int custom_ads_ic_close_icon = 2130837599;
        public static final int custom_ads_ic_close_icon_white = 2130837600;
        public static final int custom_ads_ic_dropdown_icon = 2130837601;
        public static final int custom_ads_ic_star_icon = 2130837602;
        public static final int custom_ads_interstitial_yes_or_not_background = 2130837603;
        public static final int custom_ads_interstitial_yes_or_not_circular_green_view = 2130837604;
        public static final int custom_ads_interstitial_yes_or_not_circular_grey_view = 2130837605;
        public static final int custom_ads_repetitive_gray_background = 2130837606;
        /**
         * These two entries differ only by their size suffix and carry separate values.
         */
        public static final int ic_info_outline_white_18dp = 2130837615;
        public static final int ic_info_outline_white_24dp = 2130837616;
    }

    /**
     * View identifiers; as in dimen, value order does not follow field order.
     */
    public static final class id {
        public static final int adjust_height = 2131623965;
        public static final int adjust_width = 2131623966;
        public static final int ads_info_relative_layout = 2131624020;
        public static final int cta_button = 2131624109;
        public static final int customAdsAdActivityFragmentContainer = 2131624019;
        public static final int customAdsGiftCircleRelativeLayout = 2131624042;
        public static final int customAdsGiftCloseImageView = 2131624041;
        public static final int customAdsGiftContainerRelativeLayout = 2131624040;
        public static final int customBannerAdImageContainerRelativeLayout = 2131624106;
        public static final int customBannerAdImageView = 2131624107;
        public static final int customBannerAdSimpleBlock1DescriptionTextView = 2131624115;
        public static final int customBannerAdSimpleBlock1TitleTextView = 2131624114;
        public static final int customBannerAdSimpleBlock2TitleTextView = 2131624117;
        public static final int customBannerAdSimpleBlock3Line1TextView = 2131624119;
        public static final int customBannerAdSimpleBlock3Line2TextView = 2131624120;
        public static final int customBannerAdSimpleCTATextView = 2131624110;
        public static final int customBannerAdSimpleContainerRelativeLayout = 2131624108;
        public static final int customBannerAdSimpleLogoImageView = 2131624111;
        public static final int customBannerAdSimpleTextBlock1LinearLayout = 2131624113;
        public static final int customBannerAdSimpleTextBlock2LinearLayout = 2131624116;
        public static final int customBannerAdSimpleTextBlock3LinearLayout = 2131624118;
        public static final int customBannerAdSimpleTextBlockContainerRelativeLayout = 2131624112;
        public static final int customInterstitialAdInterstitialContainerRelativeLayout = 2131624055;
        public static final int customInterstitialAdInterstitialListWithActionActionButton = 2131624060;
        public static final int customInterstitialAdInterstitialListWithActionCloseImageView = 2131624057;
        public static final int customInterstitialAdInterstitialListWithActionCloseRelativeLayout = 2131624056;
        public static final int customInterstitialAdInterstitialListWithActionDescriptionTextView = 2131624059;
        public static final int customInterstitialAdInterstitialListWithActionDownloadItemsListView = 2131624061;
        public static final int customInterstitialAdInterstitialListWithActionItemDescriptionTextView = 2131624066;
        public static final int customInterstitialAdInterstitialListWithActionItemFreeTextView = 2131624067;
        public static final int customInterstitialAdInterstitialListWithActionItemLogoImageView = 2131624063;
        public static final int customInterstitialAdInterstitialListWithActionItemLogoProgressBar = 2131624064;
        public static final int customInterstitialAdInterstitialListWithActionItemTitleTextView = 2131624065;
        public static final int customInterstitialAdInterstitialListWithActionOptionsLinearLayout = 2131624058;
        public static final int customInterstitialAdInterstitialListWithActionProgressBar = 2131624062;
        public static final int customInterstitialAdSimpleCloseImageView = 2131624071;
        public static final int customInterstitialAdSimpleContainerLinearLayout = 2131624072;
        public static final int customInterstitialAdSimpleDescriptionTextView = 2131624078;
        public static final int customInterstitialAdSimpleFreeTextView = 2131624075;
        public static final int customInterstitialAdSimpleInstallButtonRelativeLayout = 2131624079;
        public static final int customInterstitialAdSimpleInstallIconImageView = 2131624080;
        public static final int customInterstitialAdSimpleInstallTextView = 2131624081;
        public static final int customInterstitialAdSimpleLogoImageView = 2131624073;
        public static final int customInterstitialAdSimplePreviewImageView = 2131624076;
        public static final int customInterstitialAdSimpleProgressBar = 2131624082;
        public static final int customInterstitialAdSimpleTitle2TextView = 2131624077;
        public static final int customInterstitialAdSimpleTitleTextView = 2131624074;
        public static final int customInterstitialAdYesOrNotContainerLinearLayout = 2131624068;
        public static final int customSliderAdSimpleContainerFrameLayout = 2131624047;
        public static final int customSliderAdSimpleDrawerLayout = 2131624039;
        public static final int customSliderAdSimpleDrawerListView = 2131624049;
        public static final int customSliderAdSimpleItemElementLogoImageView = 2131624050;
        public static final int customSliderAdSimpleItemElementLogoProgressBar = 2131624051;
        public static final int customSliderAdSimpleItemElementMoreThanImageView = 2131624053;
        public static final int customSliderAdSimpleItemElementTitleTextView = 2131624052;
        public static final int customSliderAdSimpleItemSectionTitleTextView = 2131624054;
        public static final int customSliderAdSimpleSliderTabImageButton = 2131624048;
        public static final int custom_ads_interstitial_subscribe_email_edit_text = 2131624083;
        public static final int custom_ads_interstitial_yes_or_not_not_relative_layout = 2131624070;
        public static final int custom_ads_interstitial_yes_or_not_yes_relative_layout = 2131624069;
        public static final int custom_ads_policies_body_text_view = 2131624035;
        public static final int custom_ads_privacy_policies_close_relative_layout = 2131624034;
        public static final int dialog_custom_ads_subscribe_email_edit_text = 2131624036;
        public static final int dialog_custom_ads_subscribe_no_button = 2131624037;
        public static final int dialog_custom_ads_subscribe_yes_button = 2131624038;
        public static final int gender_female = 2131624085;
        public static final int gender_male = 2131624084;
        public static final int giftIconImageView = 2131624043;
        public static final int giftLine1TextView = 2131624044;
        public static final int giftLine2TextView = 2131624045;
        public static final int giftLine3TextView = 2131624046;
        /**
         * A field named none that still holds a nonzero identifier like every other entry, not a
         * marker for absence.
         */
        public static final int none = 2131623951;
    }

    /**
     * custom_banner_ad_simple_height here is a different constant from the dimen field of the same
     * name, so the enclosing class decides which value is read.
     */
    public static final class integer {
        public static final int custom_banner_ad_simple_height = 2131427330;
        public static final int custom_banner_ad_simple_height_50 = 2131427328;
        public static final int google_play_services_version = 2131427334;
    }

    /**
     * Layout identifiers, each naming one layout by its exact name.
     */
    public static final class layout {
        public static final int activity_custom_ads_ad = 2130968602;
        public static final int dialog_custom_ads_policies = 2130968606;
        public static final int dialog_custom_ads_subscribe = 2130968607;
        public static final int drawer_layout_custom_slider_ad_simple = 2130968608;
        public static final int drawer_layout_custom_slider_ad_simple_listview_item_element = 2130968609;
        public static final int drawer_layout_custom_slider_ad_simple_listview_item_section = 2130968610;
        public static final int fragment_custom_interstitial_ad_interstitial_list_with_action = 2130968611;
        public static final int fragment_custom_interstitial_ad_interstitial_list_with_action_listview_item = 2130968612;
        public static final int fragment_custom_interstitial_ad_interstitial_yes_or_not = 2130968613;
        public static final int fragment_custom_interstitial_ad_simple = 2130968614;
        public static final int fragment_custom_interstitial_ad_subscribe = 2130968615;
        public static final int fragment_tutorial_discovery_page_1 = 2130968618;
        public static final int view_custom_app_of_the_day = 2130968631;
        public static final int view_custom_banner_ad_image = 2130968632;
        public static final int view_custom_banner_ad_simple = 2130968633;
    }

    /**
     * Its only entry is the PKCS12 store that RequestManager opens to build its trusted socket
     * factory.
     */
    public static final class raw {
        public static final int ocads_net = 2131165184;
    }

    /**
     * String identifiers; custom_ads_ssl_store_pass is read by RequestManager as the password of
     * the raw store.
     */
    public static final class string {
        public static final int accept = 2131230791;
        public static final int auth_google_play_services_client_facebook_display_name = 2131230794;
        public static final int auth_google_play_services_client_google_display_name = 2131230795;
        public static final int common_google_play_services_unknown_issue = 2131230739;
        public static final int create_calendar_message = 2131230796;
        public static final int create_calendar_title = 2131230797;
        public static final int custom_ads_banner_ad_simple_block_3_line_1 = 2131230741;
        public static final int custom_ads_banner_ad_simple_block_3_line_2 = 2131230742;
        public static final int custom_ads_banner_ad_simple_description = 2131230743;
        public static final int custom_ads_best_apps_of_today = 2131230744;
        public static final int custom_ads_download_for_free_here = 2131230745;
        public static final int custom_ads_download_free_text = 2131230746;
        public static final int custom_ads_download_text = 2131230747;
        public static final int custom_ads_error_downloading = 2131230748;
        public static final int custom_ads_error_internet_connection = 2131230749;
        public static final int custom_ads_error_unknown = 2131230750;
        public static final int custom_ads_gift_app_of_the_day_line_1 = 2131230751;
        public static final int custom_ads_gift_app_of_the_day_line_2 = 2131230752;
        public static final int custom_ads_gift_app_of_the_day_line_3 = 2131230753;
        public static final int custom_ads_image_content_description = 2131230789;
        public static final int custom_ads_install_text = 2131230754;
        public static final int custom_ads_interstitial_ad_yes_or_not_description = 2131230755;
        public static final int custom_ads_interstitial_ad_yes_or_not_not = 2131230756;
        public static final int custom_ads_interstitial_ad_yes_or_not_title = 2131230757;
        public static final int custom_ads_interstitial_ad_yes_or_not_yes = 2131230758;
        public static final int custom_ads_policies_body = 2131230798;
        public static final int custom_ads_policies_link = 2131230799;
        public static final int custom_ads_slider_simple_items_empty_text = 2131230759;
        public static final int custom_ads_ssl_store_pass = 2131230800;
        public static final int custom_ads_subscribe_description = 2131230760;
        public static final int custom_ads_subscribe_enter_you_email = 2131230761;
        public static final int custom_ads_subscribe_enter_you_name = 2131230790;
        public static final int custom_ads_subscribe_no = 2131230762;
        public static final int custom_ads_subscribe_successfully_subscribe = 2131230763;
        public static final int custom_ads_subscribe_title = 2131230764;
        public static final int custom_ads_subscribe_yes = 2131230765;
        public static final int decline = 2131230801;
        public static final int store_picture_message = 2131230811;
        public static final int store_picture_title = 2131230812;
    }
}

package secure.fast.unlimited.vpn;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int black=0x7f060026;

    public static int ic_launcher_background=0x7f060064;

    public static int purple_200=0x7f0600ae;

    public static int purple_500=0x7f0600af;

    public static int purple_700=0x7f0600b0;

    public static int teal_200=0x7f0600bd;

    public static int teal_700=0x7f0600be;

    public static int white=0x7f0600d2;

  }

  public static final class drawable {
    private drawable() {
    }

    public static int background_for_animation=0x7f081aa8;

    public static int background_map=0x7f081aa9;

    public static int bg_banner=0x7f081aaa;

    public static int button_start=0x7f081ab3;

    public static int earch_splash_screen=0x7f081ac8;

    public static int flag_placeholder=0x7f081ac9;

    public static int ic_ad_transparent=0x7f081af1;

    public static int ic_arrow_back=0x7f081af2;

    public static int ic_arrow_right=0x7f081af3;

    public static int ic_cancel=0x7f081afa;

    public static int ic_contact_us=0x7f081afb;

    public static int ic_duration=0x7f081afc;

    public static int ic_launcher_background=0x7f081afd;

    public static int ic_launcher_foreground=0x7f081afe;

    public static int ic_network_check=0x7f081aff;

    public static int ic_notes=0x7f081b00;

    public static int ic_privacy_policy=0x7f081b01;

    public static int ic_settings=0x7f081b02;

    public static int ic_share=0x7f081b03;

    public static int ic_shield=0x7f081b04;

    public static int ic_speed=0x7f081b05;

    public static int ic_speed_2=0x7f081b06;

    public static int ic_tab_settings=0x7f081b07;

    public static int ic_theme=0x7f081b08;

    public static int ic_warning=0x7f081b09;

  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher=0x7f0e0000;

    public static int ic_launcher_foreground=0x7f0e0001;

    public static int ic_launcher_round=0x7f0e0002;

  }

  public static final class raw {
    private raw() {
    }

    public static int speed_test_cross_promo=0x7f0f0003;

    public static int splash_screen_animation=0x7f0f0004;

  }

  public static final class string {
    private string() {
    }

    public static int ad_dialog1_button_title=0x7f10001c;

    public static int ad_dialog1_description=0x7f10001d;

    public static int ad_dialog1_title=0x7f10001e;

    public static int ad_dialog2_button_title=0x7f10001f;

    public static int ad_dialog2_description=0x7f100020;

    public static int ad_dialog2_title=0x7f100021;

    public static int ad_dialog3_button_title=0x7f100022;

    public static int ad_dialog3_description=0x7f100023;

    public static int ad_dialog3_title=0x7f100024;

    public static int ad_dialog4_button_title=0x7f100025;

    public static int ad_dialog4_description=0x7f100026;

    public static int ad_dialog4_title=0x7f100027;

    public static int ad_dialog5_button_title=0x7f100028;

    public static int ad_dialog5_description=0x7f100029;

    public static int ad_dialog5_title=0x7f10002a;

    public static int ad_dialog6_button_title=0x7f10002b;

    public static int ad_dialog6_description=0x7f10002c;

    public static int ad_dialog6_title=0x7f10002d;

    public static int app_name=0x7f100030;

    public static int banner_share_description=0x7f100031;

    public static int banner_share_title=0x7f100032;

    public static int bt_rate_us_later=0x7f100033;

    public static int bt_rate_us_yes=0x7f100034;

    public static int check_title=0x7f10003f;

    public static int connection_details_title=0x7f100054;

    public static int connection_timeout_text=0x7f100055;

    public static int contact_us=0x7f100056;

    public static int dialog_rate_us_description=0x7f10005b;

    public static int dialog_rate_us_title=0x7f10005c;

    public static int duration_title=0x7f10005e;

    public static int error_assessment_failed=0x7f100070;

    public static int error_auth_failed=0x7f100071;

    public static int error_certificate_unavailable=0x7f100072;

    public static int error_generic=0x7f100073;

    public static int error_lookup_failed=0x7f100074;

    public static int error_password_missing=0x7f100075;

    public static int error_peer_auth_failed=0x7f100076;

    public static int error_unreachable=0x7f100077;

    public static int install_right_now=0x7f100092;

    public static int internet_speed_title=0x7f100093;

    public static int label_ad=0x7f100094;

    public static int label_free=0x7f100095;

    public static int min=0x7f1000eb;

    public static int no_internet_connection_message=0x7f1000f0;

    public static int permanent_notification_description=0x7f1000fd;

    public static int permanent_notification_name=0x7f1000fe;

    public static int privacy_policy=0x7f1000ff;

    public static int share_title=0x7f10010b;

    public static int slow_connection_speed_title=0x7f10010c;

    public static int speed_test=0x7f10010d;

    public static int speed_test_app_title=0x7f10010e;

    public static int splash_screen_loading_title=0x7f10010f;

    public static int state_connected=0x7f100110;

    public static int state_connecting=0x7f100111;

    public static int state_disabled=0x7f100112;

    public static int state_disconnecting=0x7f100113;

    public static int title_choose_country=0x7f10011c;

    public static int title_connected=0x7f10011d;

    public static int title_developed_by=0x7f10011e;

    public static int title_disconnected=0x7f10011f;

    public static int title_settings=0x7f100120;

    public static int title_share=0x7f100121;

    public static int title_theme=0x7f100122;

    public static int title_theme_dark=0x7f100123;

    public static int title_theme_light=0x7f100124;

    public static int title_theme_system=0x7f100125;

    public static int vpn=0x7f100199;

  }

  public static final class style {
    private style() {
    }

    public static int Theme_Vpn=0x7f110112;

  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules=0x7f130000;

    public static int data_extraction_rules=0x7f130002;

  }
}

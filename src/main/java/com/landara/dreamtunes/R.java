package com.landara.dreamtunes;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 2131099710;

    public static final int purple_200 = 2131099788;

    public static final int purple_500 = 2131099789;

    public static final int purple_700 = 2131099790;

    public static final int teal_200 = 2131099803;

    public static final int teal_700 = 2131099804;

    public static final int white = 2131099809;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_ads = 2131231001;

    public static final int ic_bubble = 2131231002;

    public static final int ic_dialog_close = 2131231003;

    public static final int ic_headphones = 2131231004;

    public static final int ic_home = 2131231005;

    public static final int ic_launcher_background = 2131231006;

    public static final int ic_launcher_foreground = 2131231007;

    public static final int ic_moon = 2131231008;

    public static final int ic_music = 2131231009;

    public static final int ic_pause = 2131231010;

    public static final int ic_person = 2131231011;

    public static final int ic_play = 2131231012;

    public static final int ic_play_arrow = 2131231013;

    public static final int ic_video = 2131231014;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_audio_banckground = 2131689472;

    public static final int ic_category = 2131689473;

    public static final int ic_cover_1 = 2131689474;

    public static final int ic_cover_2 = 2131689475;

    public static final int ic_cover_3 = 2131689476;

    public static final int ic_cover_4 = 2131689477;

    public static final int ic_cover_5 = 2131689478;

    public static final int ic_cover_6 = 2131689479;

    public static final int ic_cover_7 = 2131689480;

    public static final int ic_cover_8 = 2131689481;

    public static final int ic_launcher = 2131689482;

    public static final int ic_launcher_background = 2131689483;

    public static final int ic_launcher_foreground = 2131689484;

    public static final int ic_launcher_round = 2131689485;

    public static final int ic_vip = 2131689486;

    public static final int lock_fill = 2131689487;

    public static final int logo2 = 2131689488;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int ic_test_audio = 2131820547;

    private raw() {
    }
  }

  public static final class string {
    public static final int animate_splash_title = 2131886163;

    public static final int app_name = 2131886164;

    public static final int applovin_app_open_id = 2131886167;

    public static final int applovin_sdk_key = 2131886175;

    public static final int facebook_app_id = 2131886249;

    public static final int facebook_client_token = 2131886250;

    public static final int fb_login_protocol_scheme = 2131886254;

    public static final int music_play_title = 2131886258;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_Sleep = 2131951942;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132082689;

    public static final int data_extraction_rules = 2132082690;

    private xml() {
    }
  }
}

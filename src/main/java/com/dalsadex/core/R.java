package com.dalsadex.core;

public final class R {
  private R() {
  }

  public static final class xml {
    public static final int remote_config_defaults = 0x7f170008;

    private xml() {
    }
  }

  public static final class dimen {
    public static final int product_item_icon_size = 0x7f0704f6;

    private dimen() {
    }
  }

  public static final class string {
    public static final int locale_language = 0x7f13039c;

    private string() {
    }
  }

  public static final class raw {
    public static final int layouts = 0x7f120032;

    public static final int layouts_calendar = 0x7f120033;

    public static final int layouts_canvas = 0x7f120034;

    public static final int layouts_framed_print = 0x7f120035;

    public static final int layouts_greetingcard = 0x7f120036;

    public static final int layouts_magnet = 0x7f120037;

    public static final int layouts_metallic_print = 0x7f120038;

    public static final int layouts_postcard = 0x7f120039;

    public static final int layouts_poster = 0x7f12003a;

    public static final int layouts_print = 0x7f12003b;

    public static final int layouts_sticker = 0x7f12003c;

    public static final int migration_9_products = 0x7f120040;

    private raw() {
    }
  }
}

package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130968716;

    public static final int cardCornerRadius = 2130968717;

    public static final int cardElevation = 2130968718;

    public static final int cardMaxElevation = 2130968720;

    public static final int cardPreventCornerOverlap = 2130968721;

    public static final int cardUseCompatPadding = 2130968722;

    public static final int cardViewStyle = 2130968723;

    public static final int contentPadding = 2130968826;

    public static final int contentPaddingBottom = 2130968827;

    public static final int contentPaddingLeft = 2130968828;

    public static final int contentPaddingRight = 2130968829;

    public static final int contentPaddingTop = 2130968830;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099762;

    public static final int cardview_light_background = 2131099763;

    public static final int cardview_shadow_end_color = 2131099764;

    public static final int cardview_shadow_start_color = 2131099765;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165351;

    public static final int cardview_default_elevation = 2131165352;

    public static final int cardview_default_radius = 2131165353;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131951694;

    public static final int CardView = 2131951909;

    public static final int CardView_Dark = 2131951910;

    public static final int CardView_Light = 2131951911;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    public static final int[] CardView = new int[] {
        0x101013f, 0x1010140, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f040090, 0x7f040091,
        0x7f040092, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe
    };

    private styleable() {}
  }
}

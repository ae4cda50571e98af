package com.qozix.tileview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for TileView 2 (com.qozix:tileview, which no registry serves): a view that lays out, at its scale, the
 * tiles of the detail level that serves that scale, read from the app's assets. It has no gestures; the scale
 * never goes below the one at which the content fills the view.
 */
public class TileView extends FrameLayout {
  private static class DetailLevel {
    final float scale;
    final String pattern;
    final int tileWidth;
    final int tileHeight;

    DetailLevel(float scale, String pattern, int tileWidth, int tileHeight) {
      this.scale = scale;
      this.pattern = pattern;
      this.tileWidth = tileWidth;
      this.tileHeight = tileHeight;
    }
  }

  private final List<DetailLevel> levels = new ArrayList<>();
  private int baseWidth;
  private int baseHeight;
  private float minScale = 0;
  private float maxScale = 1;
  private float scale = 1;

  public TileView(Context context) {
    super(context);
  }

  /** The full size of the tiled content, in pixels at scale 1. */
  public void setSize(int width, int height) {
    baseWidth = width;
    baseHeight = height;
  }

  /** Tiles for [scale]: [pattern] names an asset, formatted with the tile's column and row. */
  public void addDetailLevel(float scale, Object pattern, int tileWidth, int tileHeight) {
    levels.add(new DetailLevel(scale, pattern.toString(), tileWidth, tileHeight));
  }

  public float getScale() {
    return scale;
  }

  public void setScale(float scale) {
    this.scale = Math.max(Math.max(minScale, fillScale()), Math.min(maxScale, scale));
    render();
  }

  public void setScaleLimits(float min, float max) {
    minScale = min;
    maxScale = max;
    setScale(scale);
  }

  /** Tiles are laid out at once here, so there is nothing to defer while panning. */
  public void setShouldRenderWhilePanning(boolean shouldRender) {
  }

  /** Scrolls so that the point at the given fractions of the content's width and height is in the middle. */
  public void scrollToAndCenter(double x, double y) {
    scrollTo((int) (x * baseWidth * scale - getWidth() / 2.0), (int) (y * baseHeight * scale - getHeight() / 2.0));
  }

  /** The smallest scale at which the content fills the view; before layout, the view is taken to fill the screen. */
  private float fillScale() {
    if (baseWidth == 0 || baseHeight == 0) return 0;
    int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    return Math.max((float) width / baseWidth, (float) height / baseHeight);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (scale < fillScale()) post(() -> setScale(scale));
  }

  /** The level with the smallest scale that still serves the current one, else the largest. */
  private DetailLevel level() {
    DetailLevel best = null;
    DetailLevel largest = null;
    for (DetailLevel level : levels) {
      if (level.scale >= scale && (best == null || level.scale < best.scale)) best = level;
      if (largest == null || level.scale > largest.scale) largest = level;
    }
    return best != null ? best : largest;
  }

  private void render() {
    removeAllViews();
    DetailLevel level = level();
    if (level == null || scale <= 0) return;
    float factor = scale / level.scale;
    int columns = (int) Math.ceil(baseWidth * level.scale / level.tileWidth);
    int rows = (int) Math.ceil(baseHeight * level.scale / level.tileHeight);
    for (int row = 0; row < rows; row++) {
      for (int column = 0; column < columns; column++) {
        String asset = String.format(Locale.US, level.pattern, column, row);
        try (InputStream input = getContext().getAssets().open(asset)) {
          ImageView tile = new ImageView(getContext());
          tile.setScaleType(ImageView.ScaleType.FIT_XY);
          tile.setImageBitmap(BitmapFactory.decodeStream(input));
          LayoutParams params = new LayoutParams(Math.round(level.tileWidth * factor), Math.round(level.tileHeight * factor));
          params.leftMargin = Math.round(column * level.tileWidth * factor);
          params.topMargin = Math.round(row * level.tileHeight * factor);
          addView(tile, params);
        } catch (java.io.IOException missing) {
          // a tile that the app does not ship stays blank
        }
      }
    }
  }
}

/*
 * A clickable cell that holds one centred icon. A click checks the cell, repaints its background
 * and reports its icon to the listener, if one is set. A click never unchecks the cell; only
 * setChecked(false) does. The picture appears only after setIcon is called.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.is.android.R;
import com.is.android.domain.favorites.FavoritesFactory;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.tools.Tools;

/** One icon of the favourite icon picker: its picture, on a coloured ground while it is checked. */
public class FavoriteDestinationIconLayout extends FrameLayout {
    private final ImageView image;
    /**
     * STAR is what gets reported until setIcon is called, even though no image is shown yet.
     */
    private FavoritePlace.Icon typeFavorite = FavoritePlace.Icon.STAR;
    private boolean checked;
    private IFavoriteIconSelected listener;

    public FavoriteDestinationIconLayout(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // The cell checks itself first, so its background is already painted when the listener
            // hears of the choice.
            setChecked(true);
            if (listener != null) {
                listener.onFavoriteIconSelected(typeFavorite);
            }
        });
    }

    public void setIcon(FavoritePlace.Icon type) {
        typeFavorite = type;
        image.setImageResource(FavoritesFactory.getDisplayIcon(type));
    }

    public FavoritePlace.Icon getTypeFavorite() {
        return typeFavorite;
    }

    /** The icon alone, at its small size. */
    public void setSmallWithoutText() {
        // 40 dp converted for the screen density, for example 120 px on a 3x screen.
        int size = (int) Tools.convertDpToPixel(40, getContext());
        image.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public void updateLayout() {
        // 0 is a fully transparent colour, so an unchecked cell shows whatever lies behind it.
        setBackgroundColor(checked ? Tools.color(R.color.favorite) : 0);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateLayout();
    }

    public void removeClick() {
        // setOnClickListener marks the view clickable even when given null, so setClickable(false)
        // must come after it.
        setOnClickListener(null);
        setClickable(false);
    }

    public void setListener(IFavoriteIconSelected listener) {
        this.listener = listener;
    }
}

/*
 * Draws a horizontal row of selectable icons, one for each FavoritePlace.Icon value, built once
 * when any constructor calls init. Each child is a FavoriteDestinationIconLayout with an
 * equal-weight share of the width. The favoriteDestinationIconLayouts list holds the same children
 * in enum order, and every public method walks it. A caller that wants exactly one icon checked
 * calls select for the new type and updateLayout to uncheck the others.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDestinationIconsLayout extends LinearLayout {

    /**
     * Holds the icon views that were added as children, in FavoritePlace.Icon declaration order;
     * addFavoriteIcons fills it and nothing in this class changes it afterwards.
     */
    private List<FavoriteDestinationIconLayout> favoriteDestinationIconLayouts;

    public FavoriteDestinationIconsLayout(Context context) {
        super(context);
        init();
    }

    public FavoriteDestinationIconsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavoriteDestinationIconsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so every inflation path builds the icons; horizontal
     * orientation is what makes the zero-width weighted params from getFavLayoutParams split the
     * row's width.
     */
    private void init() {
        favoriteDestinationIconLayouts = new ArrayList<>();
        this.setOrientation(LinearLayout.HORIZONTAL);
        addFavoriteIcons();
    }

    /**
     * Removes click handling from each icon so the row becomes display-only; the checked state is
     * left as it is.
     */
    public void disableIcons() {
        if (favoriteDestinationIconLayouts == null) {
            return;
        }
        for (FavoriteDestinationIconLayout favoriteDestinationIconLayout : favoriteDestinationIconLayouts) {
            favoriteDestinationIconLayout.removeClick();
        }
    }

    private void addFavoriteIcons() {
        favoriteDestinationIconLayouts = new ArrayList<>();
        for (FavoritePlace.Icon type : FavoritePlace.Icon.values()) {
            FavoriteDestinationIconLayout iconLayout = new FavoriteDestinationIconLayout(getContext());
            // In a layout editor preview isInEditMode is true, so the icons are laid out without a
            // type.
            if (!isInEditMode()) {
                iconLayout.setIcon(type);
            }
            iconLayout.setSmallWithoutText();
            iconLayout.updateLayout();
            addView(iconLayout, getFavLayoutParams());
            favoriteDestinationIconLayouts.add(iconLayout);
        }
    }

    /**
     * With zero width and weight 1, each icon gets an equal share of the row; the 8 dp side
     * margins put 16 dp between neighbours, and the int cast truncates, e.g. 8 dp at density 2.625
     * gives 21.0, so 21 px.
     */
    private LinearLayout.LayoutParams getFavLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.leftMargin = (int) Tools.convertDpToPixel(8, getContext());
        params.rightMargin = (int) Tools.convertDpToPixel(8, getContext());
        return params;
    }

    /**
     * Only unchecks icons whose type differs from the argument; the matching icon keeps its
     * current state.
     */
    public void updateLayout(FavoritePlace.Icon typeFavoriteSelect) {
        for (FavoriteDestinationIconLayout iconLayout : favoriteDestinationIconLayouts) {
            if (iconLayout.getTypeFavorite() != typeFavoriteSelect) {
                iconLayout.setChecked(false);
            }
        }
    }

    public void select(FavoritePlace.Icon typeFavoriteSelect) {
        for (FavoriteDestinationIconLayout iconLayout : favoriteDestinationIconLayouts) {
            if (iconLayout.getTypeFavorite() == typeFavoriteSelect) {
                iconLayout.setChecked(true);
            }
        }
    }

    public boolean isIconSelected() {
        for (FavoriteDestinationIconLayout iconLayout : favoriteDestinationIconLayouts) {
            if (iconLayout.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first checked icon in enum order; with none checked it falls back to STAR, so
     * use isIconSelected to tell "STAR chosen" apart from "nothing chosen".
     */
    public FavoritePlace.Icon getTypeFavoriteSelected() {
        for (FavoriteDestinationIconLayout iconLayout : favoriteDestinationIconLayouts) {
            if (iconLayout.isChecked()) {
                return iconLayout.getTypeFavorite();
            }
        }
        return FavoritePlace.Icon.STAR;
    }

    /**
     * The same listener instance goes to every icon.
     */
    public void setListener(IFavoriteIconSelected listener) {
        for (FavoriteDestinationIconLayout iconLayout : favoriteDestinationIconLayouts) {
            iconLayout.setListener(listener);
        }
    }
}

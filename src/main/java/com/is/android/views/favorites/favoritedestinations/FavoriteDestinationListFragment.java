/*
 * Shows the user's favorite places in a RecyclerView fed by a view model's LiveData, and opens the
 * create/edit activity with request code 90. onCreateView wires the adapter and both add buttons.
 * onViewCreated starts observing and requests a refresh. Each finished emission goes through
 * updateFavorites, which sorts HOME and WORK first and then orders by order value. Reorder and
 * delete from the per-item bottom sheet only send updates through the view model and never call
 * adapter.setItems; the displayed list changes only when the observed data emits again.
 */
package com.is.android.views.favorites.favoritedestinations;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem;
import com.calberio.sdk.data.commons.Status;
import com.calberio.tagmanager.tags.MixPanelTags;
import com.is.android.ISApp;
import com.is.android.R;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.tools.Tools;
import com.is.android.views.favorites.FavoriteDestinationPlaceHolderLayout;
import com.is.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationsListFragmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class FavoriteDestinationListFragment extends Fragment {
    /**
     * onActivityResult refreshes only when the result code equals this value, 200, not the
     * framework's Activity.RESULT_OK.
     */
    public static final int RESULT_OK = 200;

    private enum Direction {
        Up, Down
    }

    private RecyclerView favoriteRecycleView;
    private Button favButton;
    private FavoriteDestinationsListFragmentViewModel viewModel;
    private AsyncListDifferDelegationAdapter<IFavoritePlace<?>> adapter;

    private FavoriteDestinationPlaceHolderLayout favoritePlaceHolder;

    /**
     * Size of the last non-empty list, handed to the create activity; for three favorites it is 3,
     * one past the last index. An empty list leaves the previous value, which starts at 0.
     */
    private int currentOrderIdx;
    private ItemTouchHelper mItemTouchHelper;

    public static FavoriteDestinationListFragment newInstance() {
        return new FavoriteDestinationListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_view_fragment, container, false);

        // Scoping to the fragment lets the view model outlive view recreation, so favorites are
        // not refetched from scratch on rotation.
        viewModel = ViewModelProviders.of(this).get(FavoriteDestinationsListFragmentViewModel.class);
        favoriteRecycleView = view.findViewById(R.id.container_favorite);
        favButton = view.findViewById(R.id.add_favorite_destination);
        favoritePlaceHolder = view.findViewById(R.id.favoritePlaceHolder);

        favoriteRecycleView.setHasFixedSize(true);

        // The adapter factory takes Kotlin function types, so each Java lambda must return
        // Unit.INSTANCE; the first handles taps on an item, the second taps on its menu along with
        // the item's position.
        adapter = FavoriteDestinationAdapterKt.favoriteDestinationAdapter(f -> {
            onItemClicked(f);
            return Unit.INSTANCE;
        }, (f, i) -> {
            onMenuClicked(f, i);
            return Unit.INSTANCE;
        });

        favoriteRecycleView.setAdapter(adapter);
        favoriteRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        favButton.setOnClickListener(v -> launchFavoriteDestinationActivity());
        favoritePlaceHolder.setActionButton(view1 -> launchFavoriteDestinationActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // LOADING emissions are skipped so the list is not blanked mid-load, while a finished
        // resource with null data shows the placeholder.
        viewModel.getFavoritePlaces().observe(getViewLifecycleOwner(), (resource) -> {
            if (resource != null && resource.status != Status.LOADING) {
                updateFavorites(resource.data);
            }
        });

        viewModel.refreshFavorites();
    }

    private void launchFavoriteDestinationActivity() {
        // Request code 90 is the only one onActivityResult reacts to.
        startActivityForResult(FavoriteDestinationCreateActivity.getIntent(getActivity(), currentOrderIdx), 90);

        ISApp.Companion.getTagManager().track(MixPanelTags.FAVORITES_ADD.getTag(), null, null, false);
    }

    private void launchFavoriteUpdateActivity(String id) {
        startActivityForResult(FavoriteDestinationCreateActivity.getIntent(getActivity(), id), 90);
    }

    private void updateFavorites(List<IFavoritePlace<?>> favoritePlaces) {
        if (favoritePlaces == null || favoritePlaces.isEmpty()) {
            favoriteRecycleView.setVisibility(View.GONE);
            favoritePlaceHolder.setVisibility(View.VISIBLE);
            favButton.setVisibility(View.GONE);
        } else {
            currentOrderIdx = favoritePlaces.size();
            favoritePlaceHolder.setVisibility(View.GONE);
            favButton.setVisibility(View.VISIBLE);
            favoriteRecycleView.setVisibility(View.VISIBLE);
            // Sorting a copy leaves the list held by the LiveData unmodified.
            List<IFavoritePlace<?>> listToDisplay = new ArrayList<>(favoritePlaces);
            // Pinned places sort first, and ties are broken by ascending order; e.g. Gym order 0,
            // Home order 5, Work order 2 becomes Work, Home, Gym.
            Collections.sort(listToDisplay, (first, second) -> {
                if (isUnmoveable(first) != isUnmoveable(second))
                    return isUnmoveable(first) ? -1 : 1;
                return first.getOrder() - second.getOrder();
            });
            adapter.setItems(listToDisplay);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90 && (resultCode == RESULT_OK)) {
            viewModel.refreshFavorites();
        }
    }

    /**
     * HOME and WORK places are pinned at the top and onMenuClicked offers them no move entries.
     */
    private boolean isUnmoveable(IFavoritePlace<?> place) {
        return place.getPicto() == FavoritePlace.Icon.HOME || place.getPicto() == FavoritePlace.Icon.WORK;
    }

    /**
     * Swaps order values with the neighbour above or below and saves both through separate calls,
     * toasting on either error; e.g. a favorite at position 3 with order 7 moving Up past position
     * 2 with order 4 ends with order 4, and the neighbour ends with 7.
     */
    private void moveFavorite(IFavoritePlace<?> favorite, int position, Direction direction) {
        // Saved before setOrder overwrites it, because the neighbour must receive the original
        // value.
        int oldOrder = favorite.getOrder();
        int indexFavToSwitch = (direction == Direction.Up) ? position - 1 : position + 1;

        favorite.setOrder((adapter.getItems().get(indexFavToSwitch)).getOrder());
        viewModel.updateFavoritePlaceOrder(favorite).observe(getViewLifecycleOwner(), (resource) -> {
            if (resource != null && resource.status == Status.ERROR) {
                Tools.toast(getContext(), getString(R.string.error_exception));
            }
        });

        IFavoritePlace<?> favoriteToSwitch = adapter.getItems().get(indexFavToSwitch);
        favoriteToSwitch.setOrder(oldOrder);

        viewModel.updateFavoritePlaceOrder(favoriteToSwitch).observe(getViewLifecycleOwner(), (resource) -> {
            if (resource != null && resource.status == Status.ERROR) {
                Tools.toast(getContext(), getString(R.string.error_exception));
            }
        });
    }

    /**
     * Success and failure are only reported by toast; removal from the screen depends on the
     * observed list emitting again.
     */
    private void deleteFavorite(IFavoritePlace<?> favoriteToDelete, int position) {
        viewModel.removeFavorite(favoriteToDelete.getFavoriteId()).observe(getViewLifecycleOwner(), (resource) -> {
            if (resource != null) {
                if (resource.status == Status.SUCCESS) {
                    Tools.toastShort(getActivity(), getString(R.string.favorite_deleted));
                } else if (resource.status == Status.ERROR) {
                    Tools.toastShort(getActivity(), getString(R.string.err_add_favorite));
                }
            }
        });
    }

    public void onItemClicked(IFavoritePlace<?> favorite) {
        launchFavoriteUpdateActivity(favorite.getFavoriteId());
    }

    public void onMenuClicked(IFavoritePlace<?> place, int pos) {
        List<BottomSheetMenuItem> menuList = new ArrayList<>();

        List<IFavoritePlace<?>> list = adapter.getItems();
        // Ends as the index just after the last pinned place; for Home, Work, A, B it is 2, so A
        // at position 2 gets no Up entry, B at 3 gets Up, and B as the last item gets no Down
        // entry.
        int maxUnmoveableLoc = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isUnmoveable(list.get(i))) {
                maxUnmoveableLoc = i + 1;
            }
        }

        // Move item Up
        if (pos > maxUnmoveableLoc && pos != list.size() && !isUnmoveable(place)) {
            menuList.add(new BottomSheetMenuItem(null, R.string.reorder_up, R.color.black, null, () -> {
                moveFavorite(place, pos, Direction.Up);
                return Unit.INSTANCE;
            }));
        }

        // Move item down
        if (pos < list.size() - 1 && !isUnmoveable(place)) {
            menuList.add(new BottomSheetMenuItem(null, R.string.reorder_down, R.color.black, null, () -> {
                moveFavorite(place, pos, Direction.Down);
                return Unit.INSTANCE;
            }));
        }

        // delete item
        menuList.add(new BottomSheetMenuItem(null, R.string.delete, R.color.black, null, () -> {
            deleteFavorite(place, pos);
            return Unit.INSTANCE;
        }));

        // The cast requires the hosting activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        BottomSheetMenu.show((AppCompatActivity) requireActivity(), menuList);
    }

}

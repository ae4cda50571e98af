/*
 * Renders every item of a favorite-lines list through FavoriteLineHolder. The delegate only stores
 * the inflater and four click listeners and passes them into bindView on each bind. The holder
 * fills the mode icon, line badge, title and disruption icon. When line alerting is enabled, it
 * also fills a monitoring label from the cached subscription schedules. While binding, it copies
 * the favorite's name, colors and mode into the matching cached Line object, so binding also
 * changes that shared cached data.
 */
package com.is.android.views.favorites.favoritelines;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.drawable.line.LineIconViewV2;
import com.is.android.components.view.ModeIconView;
import com.is.android.domain.alerting.AlertingCompat;
import com.is.android.domain.alerting.AlertingLineSchedules;
import com.is.android.domain.alerting.AlertingSchedule;
import com.is.android.domain.disruptions.Disruption;
import com.is.android.domain.disruptions.DisruptionExtKt;
import com.is.android.domain.network.location.line.Line;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.tools.StringTools;
import com.is.android.tools.Tools;
import com.is.android.views.disruptions.monitoring.MonitoringDaysSectionLayout;
import com.is.android.views.roadmapv2.Makeup;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoriteLineAdapterDelegate extends AdapterDelegate<List<IFavoriteLine>> {
    private LayoutInflater inflater;
    private View.OnClickListener onFavoriteMenuClickListener;
    private View.OnClickListener onFavoriteDisruptionsClickListener;
    private View.OnClickListener onFavoriteMonitoringClickListener;
    private View.OnClickListener onFavoriteScheduleClickListener;

    /**
     * Parameter order (disruptions, schedule, menu, monitoring) differs from the field order, so
     * callers must pass the listeners in exactly this sequence.
     */
    FavoriteLineAdapterDelegate(LayoutInflater inflater,
                                View.OnClickListener onFavoriteLineDisruptionsClickListener,
                                View.OnClickListener onFavoriteLineScheduleClickListener,
                                View.OnClickListener onFavoriteLineMenuClickListener,
                                View.OnClickListener onFavoriteLineMonitoringClickListener) {
        this.inflater = inflater;
        this.onFavoriteDisruptionsClickListener = onFavoriteLineDisruptionsClickListener;
        this.onFavoriteScheduleClickListener = onFavoriteLineScheduleClickListener;
        this.onFavoriteMenuClickListener = onFavoriteLineMenuClickListener;
        this.onFavoriteMonitoringClickListener = onFavoriteLineMonitoringClickListener;
    }

    @Override
    public boolean isForViewType(@NotNull List<IFavoriteLine> items, int position) {
        // Claims every position regardless of the item's content.
        return true;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so layout params from the XML are applied.
        return new FavoriteLineHolder(inflater.inflate(R.layout.favorites_lines_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NotNull List<IFavoriteLine> items,
            int i,
            @NotNull RecyclerView.ViewHolder viewHolder,
            @NotNull List<Object> payloads
    ) {
        FavoriteLineHolder favoriteLineHolder = ((FavoriteLineHolder) viewHolder);
        IFavoriteLine favLine = items.get(i);
        // A null item skips binding entirely, so the holder keeps whatever it last showed.
        if (favLine != null) {
            favoriteLineHolder.bindView(
                    favLine,
                    onFavoriteMenuClickListener,
                    onFavoriteDisruptionsClickListener,
                    onFavoriteMonitoringClickListener,
                    onFavoriteScheduleClickListener
            );
        }
    }

    public static class FavoriteLineHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per holder in initViews and reused each time the holder is rebound.
         */
        View menuView;
        ModeIconView modeIconView;
        LineIconViewV2 lineIconViewV2;
        TextView stopName;
        View disruptionsLayout;
        ImageView disruptionsIcon;
        View monitoringsLayout;
        ImageView monitoringIcon;
        TextView monitoringLabel;
        View schedulesLayout;

        FavoriteLineHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            menuView = itemView.findViewById(R.id.menu);
            modeIconView = itemView.findViewById(R.id.mode_icon_view);
            lineIconViewV2 = itemView.findViewById(R.id.line_icon_view);
            stopName = itemView.findViewById(R.id.stop_name);
            disruptionsLayout = itemView.findViewById(R.id.disruptions_layout);
            disruptionsIcon = itemView.findViewById(R.id.disruption_icon);
            monitoringsLayout = itemView.findViewById(R.id.monitorings_layout);
            monitoringIcon = itemView.findViewById(R.id.monitoring_icon);
            monitoringLabel = itemView.findViewById(R.id.monitoring_label);
            schedulesLayout = itemView.findViewById(R.id.schedules_layout);
        }

        /**
         * Every listener is the same instance for all rows; bindView only attaches it, so a
         * handler works out which row was tapped from the view it receives.
         */
        public void bindView(
                IFavoriteLine favoriteLine,
                View.OnClickListener onFavoriteMenuClickListener,
                View.OnClickListener onFavoriteDisruptionsClickListener,
                View.OnClickListener onFavoriteMonitoringClickListener,
                View.OnClickListener onFavoriteScheduleClickListener
        ) {
            modeIconView.build(Modes.Companion.fromEnum(favoriteLine.getMode().name()));
            // The accessibility description joins the mode's enum name and the line's short name
            // with a space.
            modeIconView.setContentDescription(favoriteLine.getMode().name() + " " + favoriteLine.getsName());

            // The second argument to each parseColor is the fallback, a light grey background and
            // black text, used when the favorite's color string can't be parsed.
            lineIconViewV2.build(
                    favoriteLine.getId(),
                    StringsKt.parseColor(favoriteLine.getColor(), Color.parseColor("#E0E0E0")),
                    StringsKt.parseColor(favoriteLine.getTextColor(), Color.BLACK),
                    favoriteLine.getsName(),
                    favoriteLine.getImageTimestamp(),
                    favoriteLine.getImageName()
            );

            stopName.setText(getTitle(favoriteLine));
            disruptionsIcon.setImageResource(getDisruptionIconResId(favoriteLine.getId()));

            // Line monitoring UI is shown only when alerting or monitoring for lines is enabled;
            // otherwise the whole section is hidden.
            if (AlertingCompat.hasAlertingOrStifMonitoringEnabledForLines()) {
                monitoringsLayout.setVisibility(View.VISIBLE);
                monitoringsLayout.setOnClickListener(onFavoriteMonitoringClickListener);

                AlertingLineSchedules lineScheduleFound = null;

                // Matches the cached subscription by line id ignoring case and stops at the first
                // hit. The cached Line is then overwritten with the favorite's display fields, so
                // other code reading that cache sees the favorite's names and colors.
                for (AlertingLineSchedules line : AlertingCompat.getCachedSubscriptionsLineSchedules()) {
                    if (line.getLine().getId().equalsIgnoreCase(favoriteLine.getId())) {
                        lineScheduleFound = line;
                        Line subLine = line.getLine();
                        subLine.setSubnetworkname(favoriteLine.getSubnetworkName());
                        subLine.setColor(favoriteLine.getColor());
                        subLine.setTextcolor(favoriteLine.getTextColor());
                        subLine.setColor(favoriteLine.getColor());
                        if (favoriteLine.getMode() != null) {
                            subLine.setMode(favoriteLine.getMode().name());
                        }
                        subLine.setSname(favoriteLine.getsName());
                        subLine.setLname(favoriteLine.getlName());
                        break;
                    }
                }

                if (lineScheduleFound != null) {
                    monitoringLabel.setText(getMonitoringLabel(lineScheduleFound.getSchedules()));
                    // A recycled holder may carry the grey tint from an unmatched row, so a match
                    // clears the filter explicitly.
                    monitoringIcon.setColorFilter(null);
                } else {
                    // No subscription for this line leaves an empty label and a grey-tinted icon.
                    monitoringLabel.setText("");
                    Tools.colorImage(monitoringIcon, monitoringIcon.getResources().getColor(R.color.grey_roadmap));
                }
            } else {
                monitoringsLayout.setVisibility(View.GONE);
            }

            menuView.setOnClickListener(onFavoriteMenuClickListener);
            disruptionsLayout.setOnClickListener(onFavoriteDisruptionsClickListener);
            schedulesLayout.setOnClickListener(onFavoriteScheduleClickListener);
        }

        /**
         * Besides returning the drawable, this sets the icon's accessibility text, so the two
         * always agree; it uses the highest-priority disruption for the line, or the no-disruption
         * icon when there is none.
         */
        private int getDisruptionIconResId(String favoriteLineId) {
            Disruption disruption = Contents.get().getLinesDisruptionManager().getSpecificHighestPriorityDisruptionByLineId(favoriteLineId);
            if (disruption == null) {
                disruptionsIcon.setContentDescription(itemView.getResources().getString(R.string.line_no_disruption));
                return R.drawable.ic_disruption_none;
            } else {
                disruptionsIcon.setContentDescription(itemView.getResources().getString(R.string.line_disruption));
                return DisruptionExtKt.getDrawable(disruption);
            }
        }

        /**
         * Zero schedules give a null label, which shows as empty text, and one schedule gives the
         * title for its days. With several schedules, the day strings are collected into a set;
         * the full-week title is used only when both the weekday and weekend patterns appear.
         * Otherwise the first schedule decides, e.g. separate Monday-only and Tuesday-only
         * schedules show Monday's title.
         */
        private String getMonitoringLabel(List<AlertingSchedule> schedules) {
            switch (schedules.size()) {
                case 0:
                    return null;
                case 1:
                    return MonitoringDaysSectionLayout.getSectionTitle(MonitoringDaysSectionLayout.toWeekString(schedules.get(0).getDays()));
                default:
                    Set<String> dayStringSet = new HashSet<>();
                    for (AlertingSchedule schedule : schedules) {
                        String stringDays = MonitoringDaysSectionLayout.toWeekString(schedule.getDays());
                        dayStringSet.add(stringDays);
                    }
                    // Weekdays plus weekend together cover the whole week
                    if (dayStringSet.contains("1111100") && dayStringSet.contains("0000011")) {
                        return MonitoringDaysSectionLayout.getSectionTitle("1111111");
                    } else {
                        return MonitoringDaysSectionLayout.getSectionTitle(MonitoringDaysSectionLayout.toWeekString(schedules.get(0).getDays()));
                    }
            }
        }

        /**
         * Without a long name the title is null and the row shows no text. Otherwise the long name
         * comes first; the " - " separator and a grey subnetwork name are added only when the
         * subnetwork name is non-empty.
         */
        private CharSequence getTitle(IFavoriteLine favLine) {
            CharSequence title = null;
            if (StringTools.isNotEmpty(favLine.getlName())) {
                String separator = StringTools.isNotEmpty(favLine.getSubnetworkName()) ? " - " : "";
                Makeup.PartialMakeup makeup = Makeup.create()
                        .append(favLine.getlName())
                        .append(separator);
                if (StringTools.isNotEmpty(favLine.getSubnetworkName())) {
                    makeup.append(favLine.getSubnetworkName())
                            .color(stopName.getContext().getResources().getColor(R.color.grey_roadmap));
                }
                title = makeup.apply();
            }
            return title;
        }
    }
}

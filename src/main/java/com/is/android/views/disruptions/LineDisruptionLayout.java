/*
 * A card view that inflates its own item layout and fills it from one LinesDisruption through
 * bindView. The header shows either a line badge or, when no single line applies, a generic
 * disruption icon. Below it come the HTML title, an optional formatted update date, the linkified
 * HTML message and, only when it adds lines beyond the header, a flow of affected-line chips. With
 * isGlobalDisplay set, the title and message are clamped to two lines and links in the message
 * cannot be tapped.
 */
package com.is.android.views.disruptions;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberio.model.core.data.transport.Modes;
import com.is.android.R;
import com.is.android.components.layouts.LineInfoLayout;
import com.is.android.components.layouts.modeline.ModeLineItem;
import com.is.android.components.layouts.modeline.ModesLinesFlowLayout;
import com.is.android.domain.disruptions.DisruptionExtKt;
import com.is.android.domain.disruptions.LinesDisruption;
import com.is.android.domain.network.location.line.Line;
import com.is.android.domain.network.location.line.LineInfo;
import com.is.android.helper.GlideImageGetterHelper;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.sharedextensions.TextViewKt;
import com.is.android.tools.Tools;
import com.is.android.tools.date.DateTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineDisruptionLayout extends LinearLayout {

    /**
     * These view references are set once by initViews and reused on every bindView, so bindView
     * must not run before construction has finished.
     */
    TextView disruptionTitle;
    TextView disruptionDate;
    TextView disruptionText;
    ImageView disruptionOnlyImageView;
    LineInfoLayout lineInfoView;
    ViewGroup affectedLinesLayout;
    ModesLinesFlowLayout affectedLinesFlowLayout;

    public LineDisruptionLayout(Context context) {
        super(context, null, R.attr.lineDisruptionViewStyle);
        init(context);
    }

    public LineDisruptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.lineDisruptionViewStyle);
        init(context);
    }

    /**
     * The given defStyleAttr is not passed on; this constructor, like the others, always applies
     * R.attr.lineDisruptionViewStyle.
     */
    public LineDisruptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.attr.lineDisruptionViewStyle);
        init(context);
    }

    public LineDisruptionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, R.attr.lineDisruptionViewStyle, defStyleRes);
        init(context);
    }

    /**
     * The layout is attached to this view, so the returned root is this layout itself and the
     * lookups below search its inflated children.
     */
    private void init(Context context) {
        View root = inflate(context, R.layout.lines_disruption_item, this);

        initViews(root);
    }

    private void initViews(View root) {
        lineInfoView = root.findViewById(R.id.line_info_view);
        disruptionOnlyImageView = root.findViewById(R.id.disruption_only_icon);
        disruptionTitle = root.findViewById(R.id.disruption_title);
        disruptionDate = root.findViewById(R.id.disruption_date);
        disruptionText = root.findViewById(R.id.disruption_text);
        affectedLinesLayout = root.findViewById(R.id.affected_lines_layout);
        affectedLinesFlowLayout = root.findViewById(R.id.affected_lines_flow_layout);
    }

    /**
     * The disruption can be rebound many times, so every branch sets visibility explicitly rather
     * than relying on the previous state.
     */
    public void bindView(LinesDisruption disruption, boolean isGlobalDisplay) {
        Context context = lineInfoView.getContext();

        // There are three cases: a main line gives the badge; with no main line, exactly one
        // affected line gives the badge; with zero or several affected lines, the icon from
        // DisruptionExtKt.getDrawable is shown instead.
        if (disruption.getMainLine() == null) {
            // cause LinesDisruption items could have a main line _or_ one line _or_ no lines

            if (disruption.getLines() != null && disruption.getLines().size() == 1) {
                lineInfoView.setVisibility(VISIBLE);
                lineInfoView.build(Line.createUnknownLine(disruption.getLines().get(0)), disruption);
                disruptionOnlyImageView.setVisibility(GONE);
            } else {
                lineInfoView.setVisibility(GONE);
                disruptionOnlyImageView.setVisibility(VISIBLE);
                disruptionOnlyImageView.setImageResource(DisruptionExtKt.getDrawable(disruption));
            }
        } else {
            lineInfoView.setVisibility(VISIBLE);
            lineInfoView.build(Line.createUnknownLine(disruption.getMainLine()), disruption);
            disruptionOnlyImageView.setVisibility(GONE);
        }

        TextViewKt.displayHtmlText(disruptionTitle, disruption.getTitle());
        // The date row stays hidden when the update date is empty or cannot be parsed as ISO 8601,
        // so a bad value never shows partial text.
        if (TextUtils.isEmpty(disruption.getUpdateDate())) {
            disruptionDate.setVisibility(GONE);
        } else {
            disruptionDate.setVisibility(VISIBLE);
            Date updateDate = DateTools.parseISO8601Date(disruption.getUpdateDate());
            if (updateDate == null) {
                disruptionDate.setVisibility(GONE);
            } else {
                // Uses the device's default locale and time zone; the quoted h is a literal, so
                // 14:05 renders as 14h05 after the date and the word à.
                String textDate = new SimpleDateFormat("dd/MM/yyyy à HH'h'mm").format(updateDate);
                if (textDate == null) {
                    disruptionDate.setVisibility(GONE);
                } else {
                    String updateDateText = context.getString(R.string.disruption_item_update_date, textDate);
                    disruptionDate.setText(updateDateText);
                }
            }
        }

        GlideImageGetterHelper imageGetterHelper = new GlideImageGetterHelper(context, disruptionText);
        disruptionText.setLinkTextColor(Tools.color(R.color.networkPrimaryColor));
        // A null movement method leaves links inert in global display; otherwise
        // LinkMovementMethod makes the linkified URLs clickable.
        disruptionText.setMovementMethod(isGlobalDisplay ? null : LinkMovementMethod.getInstance());
        disruptionText.setText(StringsKt.linkifyHtml(disruption.getMessage(), Linkify.WEB_URLS, imageGetterHelper));

        disruptionTitle.setMaxLines(isGlobalDisplay ? 2 : Integer.MAX_VALUE);
        disruptionText.setMaxLines(isGlobalDisplay ? 2 : Integer.MAX_VALUE);

        // A null line list is treated as empty so the size checks below need no null guard.
        final List<LineInfo> lines;
        if (disruption.getLines() != null) {
            lines = disruption.getLines();
        } else {
            lines = new ArrayList<>();
        }

        // Example: main line A with lines [A] hides the chips; main line A with lines [B] shows B;
        // no main line with lines [B] hides them because B is already the header badge; lines [A,
        // B] always shows both.
        boolean shouldHideAffectedLinesLayout = lines.isEmpty() ||
                // cause a single affected line is already displayed in the line info view
                (lines.size() == 1 && (disruption.getMainLine() == null || lines.get(0).getId().equals(disruption.getMainLine().getId())));

        if (shouldHideAffectedLinesLayout) {
            affectedLinesLayout.setVisibility(GONE);
        } else {
            List<ModeLineItem> modeLineItems = new ArrayList<>();
            for (LineInfo lineInfo : lines) {
                modeLineItems.add(new ModeLineItem(Modes.Companion.fromEnum(lineInfo.getMode()), Line.createUnknownLine(lineInfo), null));
            }
            affectedLinesFlowLayout.setItems(modeLineItems);
            affectedLinesLayout.setVisibility(VISIBLE);
        }
    }
}

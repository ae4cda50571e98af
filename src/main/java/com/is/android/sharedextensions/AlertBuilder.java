/*
 * Wraps an AlertDialog.Builder so Kotlin lambdas can set a dialog's title, message, item list and
 * buttons. Each setter writes straight through to the builder, and show builds and displays the
 * dialog.
 */
package com.is.android.sharedextensions;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** A dialog described by its title, message, items and buttons; see {@code alert}. */
public class AlertBuilder {
    private final AlertDialog.Builder builder;
    /**
     * Kept beside the builder, which offers no way to read a title back, so getTitleResource has
     * something to return; it is 0 until set.
     */
    private int titleResource;

    public AlertBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public int getTitleResource() {
        return titleResource;
    }

    public void setTitleResource(int titleResource) {
        this.titleResource = titleResource;
        builder.setTitle(titleResource);
    }

    public void setMessage(CharSequence message) {
        builder.setMessage(message);
    }

    public void setMessageResource(int message) {
        builder.setMessage(message);
    }

    public void items(List<String> items, Function3<DialogInterface, String, Integer, Unit> onItem) {
        // The list becomes a CharSequence array for the builder, and a click's index picks the
        // string back from the same list: tapping the second row passes items.get(1) and 1.
        builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> onItem.invoke(dialog, items.get(which), which));
    }

    public void positiveButton(int text, Function1<DialogInterface, Unit> onClick) {
        builder.setPositiveButton(text, (dialog, which) -> onClick.invoke(dialog));
    }

    public void negativeButton(int text, Function1<DialogInterface, Unit> onClick) {
        builder.setNegativeButton(text, (dialog, which) -> onClick.invoke(dialog));
    }

    public AlertDialog show() {
        return builder.show();
    }
}

/*
 * Wraps single platform calls that need newer APIs, so callers such as BillingBaseActivity can
 * keep them behind a version check. fromHtmlText passes flag 0 to Html.fromHtml.
 */
package app.billing;

import android.text.Html;
import android.text.Spanned;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class ViewUtils {
    public static Spanned fromHtmlText(String text) {
        return Html.fromHtml(text, 0);
    }

    public static void setProgressAnimated(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress, true);
    }

    public static void resetToolbarMargin(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }

    public static void completeWithException(CompletableFuture completableFuture, HttpException e) {
        completableFuture.completeExceptionally(e);
    }
}

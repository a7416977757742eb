/*
 * Runs text entering a TextView through EmojiCompat.process when emoji data is ready, and
 * otherwise arranges for the whole text to be processed once loading finishes. filter checks the
 * load state on every call. In one state it processes the incoming text; in two others it
 * registers a ReprocessCallback that is created once and reused. The callback reprocesses the
 * view's full text and restores the selection, but only while this filter is still installed on
 * the view and the view is attached to a window.
 */
package emoji.support;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {

    public final TextView textView;
    public ReprocessCallback callback;

    public static final class ReprocessCallback extends EmojiCompat.InitCallback {
        @Override
        public final void onInitialized() {
            // Both references are weak, so a pending callback does not keep the view or the filter
            // reachable; once either has been collected, the callback does nothing.
            final TextView textView = (TextView) viewRef.get();
            InputFilter filter = (InputFilter) filterRef.get();
            if (filter == null || textView == null) {
                return;
            }
            final InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0, length = filters.length; i < length; ++i) {
                    // The identity comparison makes the callback act only when this exact filter
                    // instance is still among the view's filters.
                    if (filters[i] == filter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiCompat emoji = EmojiCompat.get();
                            final int textLength = text == null ? 0 : text.length();
                            final CharSequence processed = emoji.process(text, 0, textLength);
                            // Getting the very same object back means nothing is replaced, which
                            // also avoids resetting the text and its selection.
                            if (text == processed) {
                                return;
                            }

                            // Preserve the text selection when re-setting the processed text.
                            int selStart = Selection.getSelectionStart(processed);
                            int selEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);

                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                if (selStart >= 0 && selEnd >= 0) {
                                    Selection.setSelection(spannable, selStart, selEnd);
                                } else if (selStart >= 0) {
                                    Selection.setSelection(spannable, selStart);
                                } else if (selEnd >= 0) {
                                    Selection.setSelection(spannable, selEnd);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }

        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public ReprocessCallback(TextView textView, EmojiInputFilter inputFilter) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(inputFilter);
        }
    }

    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // In edit mode, the source is returned without touching EmojiCompat.
        if (this.textView.isInEditMode()) {
            return source;
        }

        int state = EmojiCompat.get().getLoadState();

        EmojiCompat emoji;
        // States 0 and 3 both register the callback so the text gets processed later; state 2 and
        // any other value pass the source through unchanged.
        switch (state) {
            case 0:
                emoji = EmojiCompat.get();
                if (callback == null) {
                    callback = new ReprocessCallback(textView, this);
                }
                emoji.registerInitCallback(callback);
                break;
            case 1:
                boolean shouldFilter = false;
                // The view's own text set into an empty destination is left as it is
                if (dend == 0 && dstart == 0 && dest.length() == 0) {
                    if (source == this.textView.getText()) {
                        shouldFilter = true;
                    }
                }
                // Only the range from start to end is processed: a 10-char source with start 2 and
                // end 5 becomes a 3-char subsequence, and the processed result replaces the whole
                // inserted range.
                if (!shouldFilter && source != null) {
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = EmojiCompat.get().process(source, 0, source.length());
                }
                break;
            case 2:
            default:
                break;
            case 3:
                emoji = EmojiCompat.get();
                if (callback == null) {
                    callback = new ReprocessCallback(textView, this);
                }
                emoji.registerInitCallback(callback);
        }
        return source;
    }

}

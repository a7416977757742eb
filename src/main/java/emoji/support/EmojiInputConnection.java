/*
 * Wraps an input method connection so that deleting text around the cursor removes whole emoji
 * spans instead of leaving part of one. Both delete entry points read the EditText's current
 * Editable and first try SpanAwareDeleter.deleteWithSpans. Only when that returns false does the
 * wrapped connection perform the ordinary deletion. The constructor also writes emoji metadata
 * details into the editor's extras when the EmojiCompat instance passes its state check, so the
 * keyboard can read them.
 */
package emoji.support;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import metadata.MetadataTable;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final SpanAwareDeleter deleter;
    public final EditText editText;

    public static final class SpanAwareDeleter {

        /**
         * Returns true only when it deleted something itself, so a false result hands the request
         * back to the wrapped connection. It needs a collapsed selection; a null editable, a
         * negative count or a range selection all return false. The range to delete is first
         * computed in chars or code points, then widened to cover every EmojiSpan found in it.
         */
        public static boolean deleteWithSpans(EmojiInputConnection ic,
                                              final Editable editable,
                                              final int before, final int after, boolean inCodePoints) {
            if (editable == null || before < 0 || after < 0) {
                return false;
            }
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }

            // Example for code points: the text is a, an emoji stored as a surrogate pair, then b
            // (four chars), with the cursor at 3 and before set to 1. Stepping back reads the low
            // surrogate at 2 and then the high surrogate at 1, counting one code point and leaving
            // the start at 1.
            if (inCodePoints) {
                // Step back over the requested number of code points; -1 on a broken surrogate pair
                int remainingBefore = Math.max(before, 0);
                int textLength = editable.length();
                findStart:
                {
                    if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                        invalidStart:
                        while (true) {
                            boolean waitingHighSurrogate = false;
                            while (true) {
                                if (remainingBefore == 0) {
                                    break findStart;
                                }
                                // Running off the start is allowed and clamps to 0, unless a low
                                // surrogate is still waiting for its high half.
                                if (--selectionStart < 0) {
                                    if (waitingHighSurrogate) {
                                        break invalidStart;
                                    }
                                    selectionStart = 0;
                                    break findStart;
                                }
                                char ch = editable.charAt(selectionStart);
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    remainingBefore--;
                                    break;
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingBefore--;
                                    continue;
                                }
                                if (Character.isHighSurrogate(ch)) {
                                    break invalidStart;
                                }
                                waitingHighSurrogate = true;
                            }
                        }
                    }
                    // Reached through the invalid-start breaks or when the bounds check fails, and
                    // marks the range as unusable.
                    selectionStart = -1;
                }

                // Step forward over the requested number of code points; -1 on a broken surrogate pair
                int remainingAfter = Math.max(after, 0);
                int textEnd = editable.length();
                findEnd:
                {
                    if (selectionEnd >= 0 && textEnd >= selectionEnd && remainingAfter >= 0) {
                        invalidEnd:
                        while (true) {
                            boolean waitingLowSurrogate = false;
                            while (true) {
                                if (remainingAfter == 0) {
                                    break findEnd;
                                }
                                // Reaching the text end just stops the scan with the end at the
                                // text length, unless a high surrogate is left without its low
                                // half.
                                if (selectionEnd >= textEnd) {
                                    if (waitingLowSurrogate) {
                                        break invalidEnd;
                                    }
                                    break findEnd;
                                }
                                char ch = editable.charAt(selectionEnd);
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    remainingAfter--;
                                    selectionEnd++;
                                    break;
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingAfter--;
                                    selectionEnd++;
                                    continue;
                                }
                                if (Character.isLowSurrogate(ch)) {
                                    break invalidEnd;
                                }
                                selectionEnd++;
                                waitingLowSurrogate = true;
                            }
                        }
                    }
                    selectionEnd = -1;
                }

                // A broken surrogate pair on either side abandons the span-aware path, so the
                // wrapped connection handles the request.
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false;
                }
            } else {
                // Char mode clamps instead of checking pairs: with the cursor at 2, before 5 and
                // after 3 in a 4-char text, the range becomes 0 to 4.
                selectionStart = Math.max(selectionStart - before, 0);
                selectionEnd = Math.min(selectionEnd + after, editable.length());
            }
            final EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd,
                    EmojiSpan.class);
            if (spans != null && spans.length > 0) {
                for (final EmojiSpan span : spans) {
                    final int start = editable.getSpanStart(span);
                    final int end = editable.getSpanEnd(span);
                    // Each span widens the range to its full extent; with a span over 1 to 3 and a
                    // range of 2 to 3, the deletion becomes 1 to 3, so no half of the emoji is
                    // left behind.
                    selectionStart = Math.min(start, selectionStart);
                    selectionEnd = Math.max(end, selectionEnd);
                }
                selectionStart = Math.max(selectionStart, 0);
                selectionEnd = Math.min(selectionEnd, editable.length());
                // The delete is wrapped in a batch edit on this connection, so it is grouped as a
                // single edit.
                ic.beginBatchEdit();
                editable.delete(selectionStart, selectionEnd);
                ic.endBatchEdit();
                return true;
            }
            return false;
        }
    }

    public EmojiInputConnection(
            final EditText textView,
            final InputConnection inputConnection,
            final EditorInfo editorInfo) {
        // Passing false makes the wrapper not mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        SpanAwareDeleter spanDeleter = new SpanAwareDeleter();
        this.editText = textView;
        this.deleter = spanDeleter;
        // The extras are written only when EmojiCompat has an instance and its state check returns
        // 1; otherwise the editor info is left unchanged.
        EmojiCompat emojiCompat = EmojiCompat.k != null ? EmojiCompat.a() : null;
        if (emojiCompat != null && emojiCompat.b() == 1) {
            if (editorInfo != null) {
                // A fresh EditorInfo may have no extras, so a bundle is created before anything is
                // written.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }

                // Publish the emoji metadata version to the keyboard
                BaseBundle extras = editorInfo.extras;
                MetadataTable metadata = emojiCompat.e.c.a;
                // When the offset lookup returns 0, the published version is 0; otherwise the int
                // is read at the offset plus the table's position in its buffer.
                int offset = metadata.offset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? metadata.buffer.getInt(offset + metadata.position) : 0);
                // The replace-all flag is always published as false alongside the version.
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }

    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The Editable is fetched on each call, so the deletion always works on the view's current
        // text.
        Editable editableText = this.editText.getEditableText();
        return SpanAwareDeleter.deleteWithSpans(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same flow as deleteSurroundingText, but the counts are code points, so surrogate pairs
        // are checked before spans are considered.
        Editable editableText = this.editText.getEditableText();
        return SpanAwareDeleter.deleteWithSpans(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}

/*
 * Wraps another KeyListener so that delete and forward-delete presses go to EmojiCompat first.
 * When EmojiCompat handles the key, the meta key state is adjusted and the delegate is not
 * consulted. Every other key and every other callback goes straight to the delegate.
 */
package emoji.support;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiKeyListener implements KeyListener {

    public static final class EmojiKeyHelper {
        /**
         * Returns false for any key other than delete and forward delete, so no other key reaches
         * EmojiCompat.
         */
        public boolean handleOnKeyDown(final Editable editable, int keyCode,
                                       KeyEvent event) {
            boolean handled;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    handled = EmojiCompat.handleOnKeyDown(editable, keyCode, event);
                    break;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    handled = EmojiCompat.handleOnKeyDown(editable, keyCode, event);
                    break;
                default:
                    handled = false;
            }
            return handled;
        }
    }

    public final EmojiKeyHelper helper;
    public final KeyListener delegate;

    public EmojiKeyListener(final KeyListener keyListener) {
        EmojiKeyHelper keyHelper = new EmojiKeyHelper();
        this.delegate = keyListener;
        this.helper = keyHelper;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        boolean result = false;
        EmojiKeyHelper keyHelper = this.helper;
        if (keyHelper.handleOnKeyDown(content, keyCode, event)) {
            // Resets pending meta state the way a handled key press should, because the delegate
            // that would normally do it is skipped.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
            result = true;
        }
        return result || this.delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.delegate.onKeyOther(view, content, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, content, keyCode, event);
    }
}

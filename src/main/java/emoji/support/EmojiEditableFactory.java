/*
 * Supplies Editable instances for text views: when editableClass is set, newEditable builds one
 * through SpannableBuilder.create with that class, otherwise it falls back to the platform
 * default.
 */
package emoji.support;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class EmojiEditableFactory extends Editable.Factory {

    public static volatile EmojiEditableFactory instance;
    public static Class<?> editableClass;
    public static final Object LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        return editableClass != null ? SpannableBuilder.create(editableClass, source)
                : super.newEditable(source);
    }
}

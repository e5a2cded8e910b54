/*
 * Coroutine body that sends one text to a list of recipients through MmsSender.sendGroupText and
 * shows a retry toast when that call returns false. It keeps no state beyond the captured context,
 * recipients and text. create copies these into a new instance, and invoke runs it at once.
 */
package app.attachments;

import android.content.Context;

import app.defaults.MmsSender;

import java.util.List;

public final class MessageSender extends fb.i_2 implements mb.d_2 {
    public final Context $context;
    public final List<String> $recipients;
    public final String $text;

    public MessageSender(Context context, List<String> list, String text, db.c continuation) {
        super(2, continuation);
        this.$context = context;
        this.$recipients = list;
        this.$text = text;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        List<String> list = this.$recipients;
        Context context = this.$context;
        // Only a false return triggers the toast. An exception thrown by sendGroupText is not
        // caught here and propagates out of invokeSuspend.
        if (!MmsSender.sendGroupText(context, list, this.$text)) {
            ConversationKt.toast(context, "\u274c Message didn't send \u2014 please try again.");
        }
        return Za.F_2.a;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        return new MessageSender(this.$context, this.$recipients, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MessageSender task = (MessageSender) this.create(scope, (db.c) continuation);
        Za.F_2 unit = Za.F_2.a;
        task.invokeSuspend(unit);
        return unit;
    }
}

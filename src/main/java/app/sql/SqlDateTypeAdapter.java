/*
 * Reads SQL date, time and timestamp values from a P7.b_2 reader. The int constructor stores a
 * SimpleDateFormat as delegate and keeps the number as kind, while the other wraps an adapter v
 * and sets kind 2. Kinds 0 and 1 parse under a lock on the adapter because one SimpleDateFormat
 * instance, which is not thread-safe, is shared across calls.
 */
package app.sql;

import I7.u_2;
import I7.v;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Kind 0 reads SQL dates, kind 1 reads SQL times, any other kind turns the result of a
 * delegate adapter into a timestamp.
 */
public final class SqlDateTypeAdapter extends v {

    public static final L7.a_2 FACTORY_4 = new L7.a_2(4);
    public static final L7.a_2 FACTORY_5 = new L7.a_2(5);
    public static final L7.a_2 FACTORY_6 = new L7.a_2(6);

    public final int kind;
    public final Object delegate;

    public SqlDateTypeAdapter(int format) {
        super();
        this.kind = format;
        // Format 1 uses a 12-hour clock pattern with seconds and an AM/PM marker; every other
        // value, 0 included, uses the month-day-year pattern.
        switch (format) {
            case 1:
                delegate = new SimpleDateFormat("hh:mm:ss a");
                return;
            default:
                delegate = new SimpleDateFormat("MMM d, yyyy");
                return;
        }
    }

    public SqlDateTypeAdapter(v delegate) {
        super();
        this.kind = 2;
        this.delegate = delegate;
    }

    @Override
    public final Object a(P7.b_2 in) {
        java.sql.Date date;
        int kind = this.kind;
        if (kind == 0) {
            synchronized (this) {
                // When the reader reports token 9, it is consumed with L() and null is returned
                // instead of parsing.
                if (in.S() == 9) {
                    in.L();
                    date = null;
                } else {
                    try {
                        String sval = in.P();
                        long value = ((SimpleDateFormat) delegate).parse(sval).getTime();
                        date = new Date(value);
                    } catch (ParseException e) {
                        // A parse failure yields no value: the ParseException is wrapped in u_2
                        // and thrown.
                        throw new u_2(e);
                    }
                }
            }
            return date;
        } else if (kind == 1) {
            java.sql.Time time;
            synchronized (this) {
                if (in.S() == 9) {
                    in.L();
                    time = null;
                } else {
                    try {
                        String sval = in.P();
                        java.util.Date d = ((SimpleDateFormat) delegate).parse(sval);
                        // The Time keeps the full millisecond value of the parse, so its date part
                        // is whatever the format sets for fields the pattern lacks.
                        time = new Time(d.getTime());
                    } catch (ParseException e) {
                        throw new u_2(e);
                    }
                }
            }
            return time;
        } else {
            java.sql.Timestamp timestamp;
            v d = (v) delegate;
            java.util.Date date2 = (java.util.Date) d.a(in);
            // A null from the delegate gives a null Timestamp; otherwise the milliseconds carry
            // over unchanged.
            if (date2 != null) {
                timestamp = new Timestamp(date2.getTime());
            } else {
                timestamp = null;
            }
            return timestamp;
        }
    }
}

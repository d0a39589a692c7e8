package converter;

import java.util.Date;

/**
 * Room type converters: dates are stored as epoch milliseconds.
 */
public class DateConverters {
    public Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}

/*
 * An Android text field for typing a latitude or longitude in one of four formats (DECIMAL, DMS,
 * INVERSE_DMS, MINUTES_DECIMAL) taken from the user preferences. setModel binds an
 * IGeographicalCoordinate and a Type, loads the hints for that Type, installs the matching
 * InputFilter and writes the model's value into the field. The filter inserts separators as the
 * user types and rejects overlong input; validate then checks the text through the format enum and
 * reports the result to an optional listener. While the view is attached, a TextWatcher runs
 * validate after every edit, and a preference listener rebuilds the filter and rewrites the text
 * when the format preference changes. The format must be set, either in the Context-only
 * constructor or in onFinishInflate, before setModel runs, because configFormatFilter and validate
 * switch on it.
 */
package com.ixtedor.strataledge.gui.metamodel;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.EnumGeographicalCoordinateFormat;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;

public class GeographicalCoordinateView extends EditText {

    /**
     * Callbacks fired by validate after every check: onGeographicalCoordinateOk when the text is
     * valid for the current Type and format, onGeographicalCoordinateWrong otherwise, including
     * when no Type has been set.
     */
    public interface GeographicalCoordinateViewListener {
        void onGeographicalCoordinateOk();

        void onGeographicalCoordinateWrong();
    }

    /**
     * Chooses which model accessor update reads, which filter branch runs, which hint set
     * loadHints loads and which validity check validate applies.
     */
    public enum Type {
        LATITUDE,
        LONGITUDE;
    }

    // FormatFilter implementations

    private abstract class FormatFilter implements InputFilter {
        /**
         * Separators that the subclasses insert ahead of or after the typed text once the kept
         * text reaches a fixed length.
         */
        protected static final String SYMBOL_DEGREE = "º";
        protected static final String SYMBOL_DOT = ".";
        protected static final String SYMBOL_DOUBLE_QUOTE = "\"";
        /**
         * Returning this from a filter drops the typed text, which is how every subclass enforces
         * its maximum length.
         */
        protected static final String SYMBOL_EMPTY = "";
        protected static final String SYMBOL_MINUS = "-";
        protected static final String SYMBOL_PLUS = "+";
        protected static final String SYMBOL_SINGLE_QUOTE = "'";

        private final Type type;

        public FormatFilter(Type type) {
            super();
            this.type = type;
        }

        /**
         * Only insertions with a non-empty source are examined; deletions have end == start and
         * return null, which Android treats as accepting the change unchanged. A null from a
         * subclass likewise keeps the typed text as is, and a returned string replaces it.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = null;
            if (end > start) {
                switch (type) {
                    case LATITUDE:
                        result = filterLatitude(source.toString(), dest.toString(), dstart, dend);
                        break;
                    case LONGITUDE:
                        result = filterLongitude(source.toString(), dest.toString(), dstart, dend);
                        break;
                }
            }
            return result;
        }

        protected abstract String filterLatitude(String source, String dest, int dstart, int dend);

        protected abstract String filterLongitude(String source, String dest, int dstart, int dend);
    }

    /**
     * Signed decimal degrees: a sign at position 0 and a dot after the degree digits.
     */
    private class DecimalFormatFilter extends FormatFilter {

        public DecimalFormatFilter(Type type) {
            super(type);
        }

        @Override
        protected String filterLatitude(String source, String dest, int dstart, int dend) {
            String ret = null;

            // This is the length of the text left outside the replaced range, before the source is
            // inserted, so the checks below test how many characters are already there. The
            // positions assume typing at the end of the field.
            int finalLength = dest.length() - (dend - dstart);

            final int LATITUDE_IDX_1 = 0;
            if (finalLength == LATITUDE_IDX_1) {
                // On an empty field a typed "4" becomes "+4", while a typed "-" or "+" is kept as
                // is.
                ret = source.contains(SYMBOL_PLUS) || source.contains(SYMBOL_MINUS) ? null : SYMBOL_PLUS + source;
                return ret;
            }

            final int LATITUDE_IDX_2 = 3;
            if (finalLength == LATITUDE_IDX_2) {
                // With "+12" already in place, typing "3" becomes ".3", giving "+12.3"; if either
                // side already holds a dot, the input is kept unchanged.
                ret = source.contains(SYMBOL_DOT) || dest.contains(SYMBOL_DOT) ? null : SYMBOL_DOT + source;
                return ret;
            }

            final int LATITUDE_MAX_LENGTH = 9;
            // While 9 characters or fewer remain, the next input is still accepted, so the text
            // can reach 10 characters; with 10 remaining, anything typed is dropped.
            if (finalLength > LATITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }

        @Override
        protected String filterLongitude(String source, String dest, int dstart, int dend) {
            String ret = null;

            int finalLength = dest.length() - (dend - dstart);

            final int LONGITUDE_IDX_1 = 0;
            if (finalLength == LONGITUDE_IDX_1) {
                ret = source.contains(SYMBOL_PLUS) || source.contains(SYMBOL_MINUS) ? null : SYMBOL_PLUS + source;
                return ret;
            }

            // Each longitude threshold sits one position later than its latitude counterpart, so
            // with "+123" in place typing "4" gives "+123.4".
            final int LONGITUDE_IDX_2 = 4;
            if (finalLength == LONGITUDE_IDX_2) {
                ret = source.contains(SYMBOL_DOT) || dest.contains(SYMBOL_DOT) ? null : SYMBOL_DOT + source;
                return ret;
            }

            final int LONGITUDE_MAX_LENGTH = 10;
            if (finalLength > LONGITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }
    }

    /**
     * Degrees, minutes and seconds: the symbols º, ' and " are inserted at fixed positions, and
     * the text after the seconds is upper-cased.
     */
    private class DMSFormatFilter extends FormatFilter {

        public DMSFormatFilter(Type type) {
            super(type);
        }

        @Override
        protected String filterLatitude(String source, String dest, int dstart, int dend) {
            String ret = null;
            int finalLength = dest.length() - (dend - dstart);

            final int LATITUDE_IDX_1 = 2;
            if (finalLength == LATITUDE_IDX_1) {
                // With "12" typed, typing "3" becomes "º3", giving "12º3"; a source that already
                // has º is kept unchanged.
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LATITUDE_IDX_2 = 5;
            if (finalLength == LATITUDE_IDX_2) {
                // "12º34" plus a typed "5" becomes "12º34'5".
                ret = source.contains(SYMBOL_SINGLE_QUOTE) ? null : SYMBOL_SINGLE_QUOTE + source;
                return ret;
            }

            final int LATITUDE_IDX_3 = 8;
            if (finalLength == LATITUDE_IDX_3) {
                // "12º34'56" plus a typed "n" becomes "\"N", giving "12º34'56\"N".
                ret = source.contains(SYMBOL_DOUBLE_QUOTE) ? null : SYMBOL_DOUBLE_QUOTE + source.toUpperCase();
                return ret;
            }

            final int LATITUDE_IDX_4 = 9;
            if (finalLength == LATITUDE_IDX_4) {
                // A character typed with 9 characters in place is upper-cased. This check runs
                // before the length limit, so it is still accepted.
                ret = source.toUpperCase();
                return ret;
            }

            final int LATITUDE_MAX_LENGTH = 9;
            // With 10 or more characters already present, the input is dropped.
            if (finalLength > LATITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }

        @Override
        protected String filterLongitude(String source, String dest, int dstart, int dend) {
            String ret = null;

            int finalLength = dest.length() - (dend - dstart);

            // Longitude uses the same steps one position later, for example "123" plus "4" gives
            // "123º4".
            final int LONGITUDE_IDX_1 = 3;
            if (finalLength == LONGITUDE_IDX_1) {
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LONGITUDE_IDX_2 = 6;
            if (finalLength == LONGITUDE_IDX_2) {
                ret = source.contains(SYMBOL_SINGLE_QUOTE) ? null : SYMBOL_SINGLE_QUOTE + source;
                return ret;
            }

            final int LONGITUDE_IDX_3 = 9;
            if (finalLength == LONGITUDE_IDX_3) {
                ret = source.contains(SYMBOL_DOUBLE_QUOTE) ? null : SYMBOL_DOUBLE_QUOTE + source.toUpperCase();
                return ret;
            }

            final int LONGITUDE_IDX_4 = 10;
            if (finalLength == LONGITUDE_IDX_4) {
                ret = source.toUpperCase();
                return ret;
            }

            final int LONGITUDE_MAX_LENGTH = 10;
            if (finalLength > LONGITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }
    }

    /**
     * The letter comes first here: the first character is upper-cased, º and ' follow the degree
     * and minute digits, and a closing " is appended after the seconds.
     */
    private class InverseDMSFormatFilter extends FormatFilter {

        public InverseDMSFormatFilter(Type type) {
            super(type);
        }

        @Override
        protected String filterLatitude(String source, String dest, int dstart, int dend) {
            String ret = null;
            int finalLength = dest.length() - (dend - dstart);

            final int LATITUDE_IDX_0 = 0;
            if (finalLength == LATITUDE_IDX_0) {
                // An empty field accepts any first character, upper-cased, so a typed "n" becomes
                // "N".
                ret = source;
                ret = ret.toUpperCase();
                return ret;
            }

            final int LATITUDE_IDX_1 = 3;
            if (finalLength == LATITUDE_IDX_1) {
                // "N12" plus a typed "3" becomes "N12º3".
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LATITUDE_IDX_2 = 6;
            if (finalLength == LATITUDE_IDX_2) {
                // "N12º34" plus a typed "5" becomes "N12º34'5".
                ret = source.contains(SYMBOL_SINGLE_QUOTE) ? null : SYMBOL_SINGLE_QUOTE + source;
                return ret;
            }

            final int LATITUDE_IDX_3 = 8;
            if (finalLength == LATITUDE_IDX_3) {
                // Here the quote is appended after the source instead of placed before it:
                // "N12º34'5" plus "6" gives "N12º34'56\"".
                ret = source + SYMBOL_DOUBLE_QUOTE;
                return ret;
            }

            final int LATITUDE_IDX_4 = 9;
            if (finalLength == LATITUDE_IDX_4) {
                // With exactly 9 characters in place, whatever is typed is replaced by a single
                // double quote.
                ret = SYMBOL_DOUBLE_QUOTE;
                return ret;
            }

            final int LATITUDE_MAX_LENGTH = 9;
            // With 10 or more characters already present, the input is dropped.
            if (finalLength > LATITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }

        @Override
        protected String filterLongitude(String source, String dest, int dstart, int dend) {
            String ret = null;
            int finalLength = dest.length() - (dend - dstart);

            final int LONGITUDE_IDX_0 = 0;
            if (finalLength == LONGITUDE_IDX_0) {
                ret = source;
                ret = ret.toUpperCase();
                return ret;
            }

            final int LONGITUDE_IDX_1 = 4;
            if (finalLength == LONGITUDE_IDX_1) {
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LONGITUDE_IDX_2 = 7;
            if (finalLength == LONGITUDE_IDX_2) {
                ret = source.contains(SYMBOL_SINGLE_QUOTE) ? null : SYMBOL_SINGLE_QUOTE + source;
                return ret;
            }

            final int LONGITUDE_IDX_3 = 9;
            if (finalLength == LONGITUDE_IDX_3) {
                ret = source + SYMBOL_DOUBLE_QUOTE;
                return ret;
            }

            final int LONGITUDE_IDX_4 = 10;
            if (finalLength == LONGITUDE_IDX_4) {
                ret = SYMBOL_DOUBLE_QUOTE;
                return ret;
            }

            final int LONGITUDE_MAX_LENGTH = 10;
            if (finalLength > LONGITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }
    }

    /**
     * Signed degrees followed by º and decimal minutes.
     */
    private class MinutesDecimalFormatFilter extends FormatFilter {

        public MinutesDecimalFormatFilter(Type type) {
            super(type);
        }

        @Override
        protected String filterLatitude(String source, String dest, int dstart, int dend) {
            String ret = null;

            int finalLength = dest.length() - (dend - dstart);

            final int LATITUDE_IDX_0 = 0;
            if (finalLength == LATITUDE_IDX_0) {
                // As in the decimal filter, a typed digit on an empty field gains a leading "+",
                // while a typed sign is kept as is.
                ret = source.contains(SYMBOL_PLUS) || source.contains(SYMBOL_MINUS) ? null : SYMBOL_PLUS + source;
                return ret;
            }

            final int LATITUDE_IDX_1 = 3;
            if (finalLength == LATITUDE_IDX_1) {
                // "+12" plus a typed "3" becomes "+12º3".
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LATITUDE_IDX_2 = 6;
            if (finalLength == LATITUDE_IDX_2) {
                // "+12º34" plus "5" becomes "+12º34.5". Only the source is checked for a dot here,
                // not the existing text.
                ret = source.contains(SYMBOL_DOT) ? null : SYMBOL_DOT + source;
                return ret;
            }

            final int LATITUDE_MAX_LENGTH = 10;
            // Text of up to 11 characters can be reached, because input is dropped only once 11 or
            // more characters remain.
            if (finalLength > LATITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }

        @Override
        protected String filterLongitude(String source, String dest, int dstart, int dend) {
            String ret = null;

            int finalLength = dest.length() - (dend - dstart);

            final int LONGITUDE_IDX_0 = 0;
            if (finalLength == LONGITUDE_IDX_0) {
                ret = source.contains(SYMBOL_PLUS) || source.contains(SYMBOL_MINUS) ? null : SYMBOL_PLUS + source;
                return ret;
            }

            // The longitude thresholds are one higher: "+123" plus "4" gives "+123º4", and input
            // is dropped once 12 or more characters remain.
            final int LONGITUDE_IDX_1 = 4;
            if (finalLength == LONGITUDE_IDX_1) {
                ret = source.contains(SYMBOL_DEGREE) ? null : SYMBOL_DEGREE + source;
                return ret;
            }

            final int LONGITUDE_IDX_2 = 7;
            if (finalLength == LONGITUDE_IDX_2) {
                ret = source.contains(SYMBOL_DOT) ? null : SYMBOL_DOT + source;
                return ret;
            }

            final int LONGITUDE_MAX_LENGTH = 11;
            if (finalLength > LONGITUDE_MAX_LENGTH) {
                ret = SYMBOL_EMPTY;
                return ret;
            }

            return ret;
        }
    }

    // End of FormatFilter implementations

    private class PreferenceListener implements UserPreferences.PreferenceChangeListener {

        /**
         * Set in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null while the
         * view is detached.
         */
        private UserPreferences userPreferences;

        public PreferenceListener() {
            super();
        }

        @Override
        public void onPreferenceChanged(String key) {
            // Changes to any other preference key are ignored.
            if (userPreferences.KEY_GEOGRAPHICAL_COORDINATE_FORMAT.equals(key)) {
                EnumGeographicalCoordinateFormat geographicalCoordinateFormat = userPreferences
                        .getGeographicalCoordinateFormat();
                // The new format is read from the preferences object and applied through
                // configFormat, which replaces the filter and rewrites the text.
                configFormat(geographicalCoordinateFormat);
            }
        }

        public void setUserPreferences(UserPreferences userPreferences) {
            this.userPreferences = userPreferences;
        }
    }

    /**
     * Registered only while the view is attached. Every text change, including setText from
     * update, ends in validate and so in a listener callback.
     */
    private class Watcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            validate();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /** Attributes* */

    private String HINT_DECIMAL;

    /**
     * Hint strings for the current Type. They stay null until loadHints runs from setModel.
     */
    private String HINT_DMS;

    private String HINT_INVERSE_DMS;

    private String HINT_MINUTES_DECIMAL;

    /**
     * Both listeners are created once in the constructors and reused on every attach and detach,
     * so each add has a matching remove.
     */
    private final PreferenceListener preferencesListener;
    private final Watcher textWatcher;

    /** Set via setModel or user preferences **/
    private IGeographicalCoordinate model;
    /**
     * Null until setModel runs; validate returns false while it is null.
     */
    private Type type;
    /**
     * Read from the preferences in the Context-only constructor or in onFinishInflate, and
     * replaced by configFormat when the preference changes.
     */
    private EnumGeographicalCoordinateFormat geographicalCoordinateFormat;

    /** Will be null if it's not specified */
    private GeographicalCoordinateViewListener externalListener;

    /**
     * Views built in code take the format here, because onFinishInflate is not called for them.
     */
    public GeographicalCoordinateView(Context context) {
        super(context);
        geographicalCoordinateFormat = UserPreferences.getInstance(context).getGeographicalCoordinateFormat();
        textWatcher = new Watcher();
        preferencesListener = new PreferenceListener();
    }

    /**
     * The inflation constructor leaves the format unset until onFinishInflate.
     */
    public GeographicalCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textWatcher = new Watcher();
        preferencesListener = new PreferenceListener();
    }

    /**
     * configFormatFilter must run before update so that the rewritten text goes through the new
     * filter. update dereferences model and type, so setModel must already have been called.
     */
    private void configFormat(EnumGeographicalCoordinateFormat g) {
        this.geographicalCoordinateFormat = g;
        configFormatFilter();
        update();
    }

    private void configFormatFilter() {
        String hint = null;
        FormatFilter filter = null;
        // Each case builds a new filter bound to the current type and picks the matching hint.
        switch (geographicalCoordinateFormat) {
            case DECIMAL:
                filter = new DecimalFormatFilter(type);
                hint = HINT_DECIMAL;
                break;
            case DMS:
                filter = new DMSFormatFilter(type);
                hint = HINT_DMS;
                break;
            case INVERSE_DMS:
                filter = new InverseDMSFormatFilter(type);
                hint = HINT_INVERSE_DMS;
                break;
            case MINUTES_DECIMAL:
                filter = new MinutesDecimalFormatFilter(type);
                hint = HINT_MINUTES_DECIMAL;
                break;
        }
        // The hint is replaced only on an enabled view; a disabled view keeps the hint it had.
        if (isEnabled()) {
            setHint(hint);
        }
        // setFilters replaces the whole filter array, so this single format filter is the only one
        // left on the view.
        setFilters(new InputFilter[] {filter});
    }

    /**
     * Fills all four hint fields for one Type at once, so switching formats later needs no reload.
     */
    private void loadHints(Type type, Resources resources) {
        switch (type) {
            case LATITUDE:
                HINT_DMS = resources.getString(R.string.geographical_coordinate_format_dms_hint_lat);
                HINT_DECIMAL = resources.getString(R.string.geographical_coordinate_format_decimal_hint_lat);
                HINT_MINUTES_DECIMAL = resources
                        .getString(R.string.geographical_coordinate_format_minutes_decimal_hint_lat);
                HINT_INVERSE_DMS = resources
                        .getString(R.string.geographical_coordinate_format_inverse_dms_hint_lat);

                break;
            case LONGITUDE:
                HINT_DMS = resources.getString(R.string.geographical_coordinate_format_dms_hint_long);
                HINT_DECIMAL = resources.getString(R.string.geographical_coordinate_format_decimal_hint_long);
                HINT_MINUTES_DECIMAL = resources
                        .getString(R.string.geographical_coordinate_format_minutes_decimal_hint_long);
                HINT_INVERSE_DMS = resources.getString(R.string.geographical_coordinate_format_inverse_dms_hint_long);
                break;
        }
    }

    /**
     * Asks the model for its value in the current format. setText then goes through the filter
     * and, when attached, through the Watcher.
     */
    private void update() {
        String value = null;
        switch (type) {
            case LATITUDE:
                value = model.getLatitude(geographicalCoordinateFormat);
                break;
            case LONGITUDE:
                value = model.getLongitude(geographicalCoordinateFormat);
                break;
        }
        setText(value);
    }

    /* Getters & Setters */

    public EnumGeographicalCoordinateFormat getGeographicalCoordinateFormat() {
        return geographicalCoordinateFormat;
    }

    /* Internal View lifecycle in order to control when to register any event callback */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is added here instead of in a constructor, so edits are validated only while
        // the view is on screen.
        addTextChangedListener(textWatcher);

        UserPreferences userPreferences = UserPreferences.getInstance(getContext());
        // The listener is registered before its preferences reference is set; both happen on the
        // UI thread within this call.
        userPreferences.addPreferenceChangeListener(preferencesListener);
        preferencesListener.setUserPreferences(userPreferences);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing both listeners on detach releases this view from the shared UserPreferences
        // instance.
        removeTextChangedListener(textWatcher);

        UserPreferences userPreferences = UserPreferences.getInstance(getContext());
        userPreferences.removePreferenceChangeListener(preferencesListener);
        preferencesListener.setUserPreferences(null);
    }

    /**
     * For inflated views, this is where geographicalCoordinateFormat first gets a value. configFormatFilter and
     * validate switch on it, so it must be set before setModel. Views built in code with new are
     * not inflated and never pass through here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        UserPreferences userPreferences = UserPreferences.getInstance(getContext());
        this.geographicalCoordinateFormat = userPreferences.getGeographicalCoordinateFormat();
    }

    /* Public methods */

    public void setListener(GeographicalCoordinateViewListener listener) {
        this.externalListener = listener;
    }

    /**
     * Binds the data source and axis, then loads hints, installs the filter and writes the current
     * value, in that order, because the filter needs type and the hint fields.
     */
    public void setModel(IGeographicalCoordinate model, Type type) {
        if (model == null || type == null) {
            throw new IllegalArgumentException("No null parameter!");
        }

        this.type = type;
        this.model = model;
        loadHints(type, getResources());
        // configFormatFilter switches on geographicalCoordinateFormat, so the format must already
        // be set when this runs.
        configFormatFilter();
        update();
    }

    /**
     * Checks the full current text through the format enum's validator for the current Type,
     * notifies the listener, and returns the same result.
     */
    public boolean validate() {
        boolean ret = false;

        String value = getText().toString();

        // Without a Type, ret stays false and the listener still gets
        // onGeographicalCoordinateWrong.
        if (type != null) {
            switch (type) {
                case LATITUDE:
                    // Each case calls the validator on the enum constant that equals the current
                    // format.
                    switch (geographicalCoordinateFormat) {
                        case DECIMAL:
                            ret = EnumGeographicalCoordinateFormat.DECIMAL.isValidLatitude(value);
                            break;

                        case DMS:
                            ret = EnumGeographicalCoordinateFormat.DMS.isValidLatitude(value);
                            break;

                        case INVERSE_DMS:
                            ret = EnumGeographicalCoordinateFormat.INVERSE_DMS.isValidLatitude(value);
                            break;

                        case MINUTES_DECIMAL:
                            ret = EnumGeographicalCoordinateFormat.MINUTES_DECIMAL.isValidLatitude(value);
                            break;
                    }
                    break;

                case LONGITUDE:
                    switch (geographicalCoordinateFormat) {
                        case DECIMAL:
                            ret = EnumGeographicalCoordinateFormat.DECIMAL.isValidLongitude(value);
                            break;

                        case DMS:
                            ret = EnumGeographicalCoordinateFormat.DMS.isValidLongitude(value);
                            break;

                        case INVERSE_DMS:
                            ret = EnumGeographicalCoordinateFormat.INVERSE_DMS.isValidLongitude(value);
                            break;

                        case MINUTES_DECIMAL:
                            ret = EnumGeographicalCoordinateFormat.MINUTES_DECIMAL.isValidLongitude(value);
                            break;
                    }
                    break;
            }
        }

        // A listener is optional; without one, validate only returns the result.
        if (externalListener != null) {
            if (ret) {
                externalListener.onGeographicalCoordinateOk();
            } else {
                externalListener.onGeographicalCoordinateWrong();
            }
        }
        return ret;
    }

}

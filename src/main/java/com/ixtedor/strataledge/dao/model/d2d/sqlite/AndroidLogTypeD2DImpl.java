/*
 * Builds a code-and-colour value for each log type by querying the knowledge-base log table
 * directly. listNomenclature and getLogTypeByID share one query helper, the ID lookup adding a
 * PETRO_ID filter and taking the first row; the default colour is read on demand from the same
 * table.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogTypeD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;
import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.AndroidOntologyMetaModelFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Log types (the curve mnemonics of LAS files) and their default colours, read from
 * TYPE_LOG_VIEW on every call; setting or removing a color does nothing. The values carry no
 * colour entry (nothing reads one).
 */
class AndroidLogTypeD2DImpl extends AndroidBaseMetaDAO implements ILogTypeD2D {

    /**
     * listLogTypes reads these by position: 0 id, 1 en-US name, 2 pt-BR name, 3 code, 4 ordering;
     * reordering them breaks that mapping.
     */
    private static final String[] COLUMNS = { "PETRO_ID", "VALUE_ENUS", "VALUE_PTBR", "VALUE_CODE", "ORDERING" };

    @Override
    public List<IOntologyDefinedValueCodeColor> listNomenclature() {
        return listLogTypes(null, null);
    }

    @Override
    public IOntologyDefinedValueCodeColor getLogTypeByID(Long id) {
        List<IOntologyDefinedValueCodeColor> types = listLogTypes("PETRO_ID = ?", new String[] { String.valueOf(id) });
        // An id with no row gives an empty list and so null.
        return types.isEmpty() ? null : types.get(0);
    }

    @Override
    public String getDefaultLogTypeColor(Long id) {
        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
        Cursor cur = db.query(IKnowledgeBase.TABLE_KNOW_LOG, new String[] { "VALUE_COLOR" }, "PETRO_ID = ?",
                new String[] { String.valueOf(id) }, null, null, null);
        try {
            // Takes only the first matching row, returning null when none; the finally block
            // closes the cursor even if reading fails.
            return cur.moveToNext() ? cur.getString(0) : null;
        } finally {
            cur.close();
        }
    }

    @Override
    public void setDefaultLogTypeColor(Long id, String color) {
    }

    @Override
    public void removeDefaultLogTypeColor(Long id) {
    }

    private List<IOntologyDefinedValueCodeColor> listLogTypes(String selection, String[] args) {
        List<IOntologyDefinedValueCodeColor> out = new ArrayList<IOntologyDefinedValueCodeColor>();
        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
        // Rows are sorted by ORDERING; null selection and args return every row.
        Cursor cur = db.query(IKnowledgeBase.TABLE_KNOW_LOG, COLUMNS, selection, args, null, null, "ORDERING");
        try {
            while (cur.moveToNext()) {
                Map<Locale, String> names = new HashMap<Locale, String>();
                names.put(LocaleManager.ENUS, cur.getString(1));
                names.put(LocaleManager.PTBR, cur.getString(2));
                // Arguments are id, ordering, names by locale, the default locale, the code, and
                // null for the colour.
                out.add(AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newOntologyDefinedValueCodeColor(
                        Integer.valueOf(cur.getInt(0)), cur.getInt(4), names, localeManager.getDefaultLocale(),
                        cur.getString(3), null));
            }
        } finally {
            cur.close();
        }
        return out;
    }
}

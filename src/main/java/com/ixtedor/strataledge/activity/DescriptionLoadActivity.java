/*
 * Lists saved descriptions by name and opens the tapped one in DescriptionActivity in load mode.
 * onResume refills listDescr from the description controller and rebuilds listDescrNames from it.
 * The adapter shows listDescrNames directly, so both lists share indices and a click position
 * selects the matching pair. Outcrop descriptions are not opened; a toast is shown instead, and
 * the action-bar home item returns to HomeActivity.
 */
package com.ixtedor.strataledge.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.util.InitUtils;

import java.util.ArrayList;
import java.util.List;

public class DescriptionLoadActivity extends ListActivity {

    private IDescriptionController ctrlDescr = null;
    /**
     * Pairs each description's identifier object with its origin type; entry i matches row i of
     * listDescrNames.
     */
    private List<Pair<IDObject, EnumOriginType>> listDescr;
    private List<String> listDescrNames;

    private void loadDescription(IDObject iDObject, EnumOriginType descriptionType) {
        final Intent intent =
                new Intent(this, DescriptionActivity.class);

        intent.putExtra("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE",
                UIState.DescriptionCreationMode.LOAD_DESCRIPTION);
        // Only the code of the identifier object is passed; the name shown in the list is not.
        intent.putExtra("com.ixtedor.strataledge.DESCR_ID", iDObject.getCode());
        intent.putExtra(HomeActivity.ORIGIN_TYPE, descriptionType);

        this.startActivity(intent);
    }

    private void openDescription(int position) {
        final Pair<IDObject, EnumOriginType> pair = listDescr.get(position);
        final IDObject iDObject = pair.getFirst();
        final EnumOriginType descriptionType = pair.getSecond();

        // Only OUTCROP_SAMPLE_TYPE is singled out; every other origin type falls through to
        // loading.
        switch (descriptionType) {
        case OUTCROP_SAMPLE_TYPE:
            Toast.makeText(getApplicationContext(), "Outcrop description. Opening is not yet implemented.", Toast.LENGTH_LONG).show();
            break;
        default:
            loadDescription(iDObject, descriptionType);
            break;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InitUtils.init(this);
        // Created once per activity instance and queried again on every resume.
        ctrlDescr = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
        listDescrNames = new ArrayList<String>();

        this.setContentView(R.layout.description_load_activity_layout);

        // The adapter wraps listDescrNames itself, so onResume changes the rows by clearing and
        // refilling that same list object rather than replacing it.
        this.setListAdapter(new ArrayAdapter<String>(this,
                R.layout.description_list_item_layout,
                listDescrNames));
        //a sorok kozotti hatteret es az odavaltas szinet 0-ra allitja
        this.getListView().setSelector(android.R.color.transparent);

    }

    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
        super.onListItemClick(l, v, position, id);

        openDescription(position);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP finishes any activities above an existing HomeActivity instead of
                // stacking a new copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }//onOptionsItemSelected(MenuItem)

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on each resume so that descriptions created or changed while another activity
        // was in front appear on return.
        listDescr = ctrlDescr.listWithType();

        listDescrNames.clear();

        for (Pair<IDObject, EnumOriginType> descriptionDataModelPair : listDescr) {
            listDescrNames.add(descriptionDataModelPair.getFirst().getName());
        }

        onContentChanged();
    }
}

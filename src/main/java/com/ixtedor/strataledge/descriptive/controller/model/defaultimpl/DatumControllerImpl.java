package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumController;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

import java.util.Collection;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Every change is built as a command. The batch methods collect their commands into one
 * CommandGroup, so a whole batch is executed in a single call.
 */
class DatumControllerImpl implements IDatumController {

	/***
	 * Verify whether a set of markers related to an Datum contains changes or
	 * not.
	 *
	 * @param markers
	 *            The set of markers to be verified.
	 * @return Returns true if the set sizes differ or any marker depth changed.
	 */
	private boolean hasChanges(final IDatum datum, final Map<IDatumMarker, Integer> markers) {
		// Starts as changed, so a difference in size alone counts as a change.
		boolean hasChanges = true;
		// Compare each marker only when both sets have the same size.
		boolean sameSize = datum.getMarkers().size() == markers.keySet().size() ? true : false;
		if (sameSize) {
			hasChanges = false;
			for (final IDatumMarker marker : datum.getMarkers()) {
				// Markers are matched through a map lookup, so the map keys must be the same
				// marker objects the datum holds.
				final Integer newDepth = markers.get(marker);
				hasChanges |= marker.getDepth() != newDepth;
			}
		}
		return hasChanges;
	}

	/***
	 * Verify whether a set of markers and the new name of a datum have changed.
	 *
	 * @param markers
	 *            The set of markers to be verified.
	 * @param newName
	 *            The new name to be checked.
	 * @return Returns true if the name, the notes or the markers changed.
	 */
	private boolean hasChanges(final IDatum datum, final Map<IDatumMarker, Integer> markers, final String newName,
			final String newNotes) {
		boolean hasChanges = false;
		// Attributes are fetched by the literal keys "DatumName" and "Notes", and the casts rely
		// on those types.
		final IDatumName name = (IDatumName) datum.getAttribute("DatumName");
		final INotes notes = (INotes) datum.getAttribute("Notes");
		// Only the stored text is trimmed. A stored "Top " and a new "Top" count as equal, and a
		// null new value counts as a change.
		hasChanges |= !name.getText().trim().equals(newName);
		hasChanges |= !notes.getText().trim().equals(newNotes);
		hasChanges |= hasChanges(datum, markers) ? true : false;
		return hasChanges;
	}

	@Override
	public void addAllDatumMarkers(final IDatum datum, final Collection<IDatumMarker> markers) {
		// Returns early on empty input so that no empty group is executed.
		if (markers.isEmpty()) {
			return;
		}
		final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup(
				"addAllDatumMarkers");
		for (final IDatumMarker marker : markers) {
			commandGroup.addCommand(CommandFactory.getInstance().newDatumMarkerAddCommand(datum, marker));
		}
		CommandStackManager.getInstance().execute(commandGroup);
	}

	@Override
	public void addDatumMarker(final IDatum datum, final IDatumMarker datumMarker) {
		final Command command = CommandFactory.getInstance()
				.newDatumMarkerAddCommand(datum, datumMarker);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void changeDatumNotes(final IDatum datum, final String newNotes) {
		final INotes notes = (INotes) datum.getAttribute("Notes");
		// A null value leaves the notes untouched, and an equal value issues no command.
		if (newNotes != null && !newNotes.equals(notes.getText())) {
			final Command command = CommandFactory.getInstance().newDescriptiveEntitySetNotesCommand(datum,
					newNotes);
			CommandStackManager.getInstance().execute(command);
		}
	}

	@Override
	public void changeDatumsNotes(final Map<IDatum, String> newNotes) {
		if (newNotes.isEmpty()) {
			return;
		}
		final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup("changeDatumsNotes");
		for (final Entry<IDatum, String> entry : newNotes.entrySet()) {
			final IDatum datum = entry.getKey();
			final String newNote = entry.getValue();
			// Check if the new notes are equal to the old ones
			final INotes datumNotes = (INotes) datum.getAttribute("Notes");
			if (newNote == null || newNote.equals(datumNotes.getText())) {
				continue;
			}
			final Command command = CommandFactory.getInstance()
					.newDescriptiveEntitySetNotesCommand(datum, newNote);
			commandGroup.addCommand(command);
		}

		// Every entry may have been skipped, so the group is executed only when it holds a
		// command.
		if (!commandGroup.isEmpty()) {
			CommandStackManager.getInstance().execute(commandGroup);
		}
	}

	@Override
	public void removeAllDatumMarkers(final IDatum datum, final Collection<IDatumMarker> markers) {
		// Returns early on empty input so that no empty group is executed.
		if (markers.isEmpty()) {
			return;
		}
		final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup(
				"removeAllDatumMarkers");
		for (final IDatumMarker marker : markers) {
			commandGroup.addCommand(CommandFactory.getInstance().newDatumMarkerRemoveCommand(datum, marker));
		}
		CommandStackManager.getInstance().execute(commandGroup);
	}

	@Override
	public void removeDatumMarker(final IDatum datum, final IDatumMarker datumMarker) {
		final Command command = CommandFactory.getInstance().newDatumMarkerRemoveCommand(datum,
				datumMarker);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void renameDatum(IDatum datum, String newName) {
		final IDatumName datumName = (IDatumName) datum.getAttribute("DatumName");
		// Check if the new name is equal to the old one
		if (newName != null && !newName.equals(datumName.getText())) {
			final Command command = CommandFactory.getInstance().newDatumSetNameCommand(datumName, newName);
			CommandStackManager.getInstance().execute(command);
		}
	}

	@Override
	public void renameDatums(Map<IDatum, String> newNames) {
		if (newNames.isEmpty()) {
			return;
		}
		final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup("renameAllDatum");
		for (final Entry<IDatum, String> entry : newNames.entrySet()) {
			final IDatum datum = entry.getKey();
			final String newName = entry.getValue();
			// Check if the new name is equal to the old one
			final IDatumName datumName = (IDatumName) datum.getAttribute("DatumName");
			if (newName == null || newName.equals(datumName.getText())) {
				continue;
			}
			final Command command = CommandFactory.getInstance().newDatumSetNameCommand(datumName, newName);
			commandGroup.addCommand(command);
		}

		if (!commandGroup.isEmpty()) {
			CommandStackManager.getInstance().execute(commandGroup);
		}
	}

	@Override
	public void repositionMarkers(Map<IDatumMarker, Integer> markers) {
		// Every marker given gets a reposition command, even when its depth is unchanged.
		if (markers.isEmpty()) {
			return;
		}
		final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup(
				"repositionAllDatumMarkers");
		for (final Entry<IDatumMarker, Integer> entry : markers.entrySet()) {
			final IDatumMarker marker = entry.getKey();
			final Integer newDepth = entry.getValue();
			commandGroup.addCommand(CommandFactory.getInstance().newDatumMarkerRepositionCommand(marker,
					newDepth));
		}
		CommandStackManager.getInstance().execute(commandGroup);
	}

	@Override
	public void setColor(final IDatum datum, final String newColor) {
		final IColor datumColor = (IColor) datum.getAttribute("Color");
		// Check if the new color is equal to the old one
		if (newColor != null && !newColor.equals(datumColor.getText())) {
			final Command command = CommandFactory.getInstance().newDatumColorSetCommand(datum, newColor);
			CommandStackManager.getInstance().execute(command);
		}
	}

	@Override
	public void updateDatum(IDatum datum, Map<IDatumMarker, Integer> markers, String newName, String newNotes) {
		// This is only an overall test. Each part is checked again below, so the group can still
		// end up empty.
		if (hasChanges(datum, markers, newName, newNotes)) {
			final CommandGroup commandGroup = CommandFactory.getInstance().newCommandGroup("updateDatums");

			final IDatumName datumName = (IDatumName) datum.getAttribute("DatumName");
			// Check if the new name is equal to the old one
			if (newName != null && !newName.equals(datumName.getText())) {
				commandGroup.addCommand(CommandFactory.getInstance().newDatumSetNameCommand(datumName, newName));
			}

			// Check if the new notes string is equal to the old one
			final INotes datumNotes = (INotes) datum.getAttribute("Notes");
			if (newNotes != null && !newNotes.equals(datumNotes.getText())) {
				commandGroup.addCommand(CommandFactory.getInstance().newDescriptiveEntitySetNotesCommand(datum, newNotes));
			}

			// Check if there are datum markers that have changed depth
			if (!markers.isEmpty()) {
				for (final Entry<IDatumMarker, Integer> entry : markers
						.entrySet()) {
					final IDatumMarker marker = entry.getKey();
					final Integer newDepth = entry.getValue();
					// Markers that are already at the given depth are skipped here, unlike in
					// repositionMarkers.
					if (newDepth != marker.getDepth()) {
						commandGroup.addCommand(CommandFactory.getInstance().newDatumMarkerRepositionCommand(marker, newDepth));
					}
				}
			}
			// Can be empty, for example when newName is null and the notes and markers are
			// unchanged: hasChanges reports a change, but nothing is added.
			if (!commandGroup.isEmpty()) {
				CommandStackManager.getInstance().execute(commandGroup);
			}
		}
	}
}

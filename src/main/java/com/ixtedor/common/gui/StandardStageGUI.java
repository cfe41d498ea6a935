/*
 * Extends the description view with point, row and group editing, stage movement and communication
 * setup. Several point and stage operations declare Exception. A second load overload takes a map
 * from integer keys to maps of integer pairs, the same shape that clearPoints accepts.
 */
package com.ixtedor.common.gui;

import java.util.Map;

public interface StandardStageGUI extends StandardDescriptionGUI {
    /*Version constants*/
    public final int PETROLEDGE_VERSION =     0;
    /**
     * Interface fields are implicitly public static final, so both version values, 0 above and 1
     * here, are compile-time constants.
     */
    public final int COUNTERLEDGE_VERSION =   1;

    void clearPoints(Map<Integer,Map<Integer,Integer>> tablectrl);

    boolean addPoint(int x,int y) throws Exception;

    boolean isLastQuantifiedPoint();

    void enableJoystick();

    void refreshOrientationInformation();

    boolean removePoint(int pos) throws Exception;

    void moveToPoint(int x,int y);

    boolean moveStageForward() throws Exception;

    void createGroup(int[] rowsSelec,int idGroupSelec);

    void setNecessaryToRestart();

    void addRow(int x,int y);

    void removeRows(int[] rowsSelec);

    void moveRow(int x,int y);

    void printConstituentPoints(int[] rows);

    void removeGroup(int idGroup);

    boolean initializeCommunication();

    boolean load(Map<Integer,Map<Integer,Integer>> tablectrl);

    Object getMechanicalStageController();
}

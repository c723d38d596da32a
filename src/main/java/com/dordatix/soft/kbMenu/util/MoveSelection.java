/*
 * Drives keyboard selection over an array of labels inside an internal frame. setLabels and
 * setLabelHolder must be called before setKeyes, because setKeyes ends by highlighting the current
 * label and repainting the holder. Up and Down step through the array with wraparound, Left and
 * Right jump between two halves treated as columns, and Enter is handed to the KeyEnter callback.
 * The selected index lives in current, which every action reads and updates.
 */
package com.dordatix.soft.kbMenu.util;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MoveSelection implements KeyList {

    public MoveSelection(JInternalFrame frame, KeyEnter key) {
        this.frame = frame;
        this.keyEnter = key;
    }

    public void setKeyes() {
        // UP

        frame.getInputMap(WHEN_IN_FOCUS).put(KEY_UP, str_up);
        frame.getActionMap().put(str_up, action_up);

        // Down
        frame.getInputMap(WHEN_IN_FOCUS).put(KEY_DOWN, str_down);
        frame.getActionMap().put(str_down, action_down);

        // LEFT
        frame.getInputMap(WHEN_IN_FOCUS).put(KEY_LEFT, str_left);
        frame.getActionMap().put(str_left, action_left);

        // RIGHT
        frame.getInputMap(WHEN_IN_FOCUS).put(KEY_RIGHT, str_right);
        frame.getActionMap().put(str_right, action_right);

        //ENTER
        frame.getInputMap(WHEN_IN_FOCUS).put(KEY_ENTER, str_enter);
        frame.getActionMap().put(str_enter, action_enter);

        // Shows the initial highlight at index 0 as soon as the keys are bound.
        select();

    }

    /**
     * Clears every label's opaque flag so that only the selected one paints its light gray
     * background, then repaints the holder panel; labels must hold at least one entry.
     */
    private void select() {

        for (int i = 0; i < labels.length; i++) {
            labels[i].setOpaque(false);
        }

        labels[current].setOpaque(true);
        labels[current].setBackground(Color.lightGray);
        LabelHolder.repaint();
        System.out.println("Current Selection: " + current);

    }

    Action action_up = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Wraps from the first label to the last: with 6 labels, Up at index 0 moves to 5.
            current = current == 0 ? labels.length - 1 : current - 1;
            select();
        }
    };

    Action action_down = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Wraps from the last label back to the first: with 6 labels, Down at index 5 moves to
            // 0.
            current = current == labels.length - 1 ? 0 : (current + 1);

            select();
        }
    };

    Action action_left = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Switches column: with 6 labels rowCount is 3, so index 1 moves to 4 and index 4
            // moves back to 1.
            current = current < rowCount ? (current + rowCount) : current - rowCount;
            select();
        }
    };

    Action action_right = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            current = current >= rowCount ? (current - rowCount) : current + rowCount;
            select();
        }
    };

    Action action_enter = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            keyEnter.onEnterPress();
        }
    };

    JInternalFrame frame;
    JPanel LabelHolder;
    JLabel[] labels;

    /**
     * Returns this so it can be chained with setLabelHolder before setKeyes.
     */
    public MoveSelection setLabels(JLabel[] labels) {
        this.labels = labels;
        lblCount = labels.length;
        // Integer division: 6 labels give rowCount 3, making indices 0 to 2 the first column and 3
        // to 5 the second.
        rowCount = lblCount / 2;
        return this;
    }

    public MoveSelection setLabelHolder(JPanel parent) {
        this.LabelHolder = parent;
        return this;
    }

    public int getCurrentSelection() {
        return current;
    }

    int lblCount = 0;
    int rowCount = 0;
    int current = 0;
    KeyEnter keyEnter;
    
    InputMap iMap;
    ActionMap aMap;

}

/*
 * Each constructor reads the ids of the first defined transition's start and end constraint sets
 * into collapsedState and expandedState, and sets stateId to the end set as well. isExpanded
 * compares the layout's current state with expandedState. The ExpandListener is only stored,
 * through its setter.
 */
package idu.com.helperlib.motionLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;

import java.util.List;

/**
 * MotionLayout for a player that expands from a bar: its first transition leads from the
 * collapsed constraint set (start) to the expanded one (end).
 */
public class ExpandableMotionLayout extends MotionLayout {

    /** Listener for the expandable player; set and cleared by its screen. */
    public interface ExpandListener {
    }

    /**
     * All three ids stay 0 when no transition is defined, because readStates then changes nothing.
     */
    public int collapsedState;
    public int expandedState;
    /** State the player is moved to once an interstitial ad is shown: the expanded one. */
    public int stateId;

    private ExpandListener listener;

    public ExpandableMotionLayout(Context context) {
        super(context);
        readStates();
    }

    public ExpandableMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStates();
    }

    public ExpandableMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStates();
    }

    /**
     * getDefinedTransitions can return null when no motion scene is loaded, hence the check before
     * using the first transition.
     */
    private void readStates() {
        List<MotionScene.Transition> transitions = getDefinedTransitions();
        if (transitions != null && !transitions.isEmpty()) {
            collapsedState = transitions.get(0).getStartConstraintSetId();
            expandedState = transitions.get(0).getEndConstraintSetId();
            stateId = expandedState;
        }
    }

    public void setExpandableMotionLayoutListener(ExpandListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return getCurrentState() == expandedState;
    }
}

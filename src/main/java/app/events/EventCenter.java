/*
 * Static publish-subscribe hub: observers register for an integer event id, and post calls each
 * observer registered for that id, in registration order, with the event's argument array. Ids are
 * assigned at class load by incrementing nextEventId, and alias constants share existing ids.
 * While any post is running, register and unregister only queue their changes. The outermost post
 * applies the queued changes when it finishes, removals first and then adds.
 */
package app.events;

import android.util.SparseArray;

import java.util.ArrayList;

public class EventCenter {
    /**
     * Ids follow declaration order from 1: PROGRESS_CHANGED = 1, PLAYLIST_CHANGED_EVENT = 15, PLAYER_HIDDEN =
     * 16. Reordering or inserting lines changes the values.
     */
    public static int nextEventId = 1;
    /** [Integer position ms] */
    public static final int PROGRESS_CHANGED = nextEventId++;
    /** [] */
    public static final int PLAYBACK_STOPPED = nextEventId++;
    public static final int PLAYER_RESET = nextEventId++;
    /** [Song, Boolean same song as before, Integer queue index] */
    public static final int SONG_STARTED = nextEventId++;
    /** [] */
    public static final int PLAYBACK_PAUSED = nextEventId++;
    public static final int EVENT_6 = nextEventId++;
    public static final int EVENT_7 = nextEventId++;
    /**
     * [List queue (null when nothing is loaded), Song, Boolean playing, Boolean shuffle, Integer
     * repeat mode, Integer position ms, Integer queue index]
     */
    public static final int PLAYER_STATE = nextEventId++;
    public static final int EVENT_9 = nextEventId++;
    /** [Song, Boolean favourite] */
    public static final int FAVORITE_CHANGED = nextEventId++;
    public static final int EVENT_11 = nextEventId++;
    public static final int EVENT_12 = nextEventId++;
    public static final int LIBRARY_CHANGED = nextEventId++;
    /** [Song] */
    public static final int SONG_DELETED = nextEventId++;
    public static final int PLAYLIST_CHANGED_EVENT = nextEventId++;
    /** [] the queue was cleared and the player closed */
    public static final int PLAYER_HIDDEN = nextEventId++;

    // Other names that screens read, each the same id as the event it matches.
    public static final int PLAYER_STOP = PLAYBACK_STOPPED;
    /**
     * Aliases copy an id and do not advance nextEventId, so the queue events declared after them
     * continue at 17 (QUEUE_UPDATED) through 21 (QUEUE_SONGS_ADDED).
     */
    public static final int SONG_PLAYING = SONG_STARTED;
    public static final int PLAYER_PLAY = SONG_STARTED;
    public static final int SONG_PAUSED = PLAYBACK_PAUSED;
    public static final int PLAYER_PAUSE = PLAYBACK_PAUSED;
    public static final int PLAYBACK_STATE = PLAYER_STATE;
    public static final int PLAYER_INFO = PLAYER_STATE;
    public static final int SONGS_CHANGED = LIBRARY_CHANGED;
    public static final int ALBUMS_CHANGED = LIBRARY_CHANGED;
    public static final int PLAYER_CLOSE = PLAYER_HIDDEN;
    public static final int PLAYBACK_CLEARED = PLAYER_HIDDEN;
    /** [Song current, List queue] */
    public static final int QUEUE_UPDATED = nextEventId++;
    /** [Integer from, Integer to] */
    public static final int QUEUE_ITEM_MOVED = nextEventId++;
    /** [Song current, Integer index] */
    public static final int QUEUE_POSITION_CHANGED = nextEventId++;
    /** [Song, Integer current index] */
    public static final int QUEUE_SONG_ADDED = nextEventId++;
    /** [ArrayList songs appended at the end] */
    public static final int QUEUE_SONGS_ADDED = nextEventId++;

    /**
     * A list is created on the first register for an id and is never taken out of the array, so an
     * id can map to an empty list.
     */
    public static SparseArray<ArrayList<Observer>> observers = new SparseArray<>();
    /**
     * Changes requested during dispatch, keyed by event id, are replayed and cleared once
     * dispatchDepth returns to zero.
     */
    public static SparseArray<ArrayList<Observer>> pendingRemovals = new SparseArray<>();
    public static SparseArray<ArrayList<Observer>> pendingAdds = new SparseArray<>();
    /**
     * Counts nested post calls: an observer that posts from onEvent raises it to 2, and queued
     * changes wait until the outer call ends.
     */
    public static int dispatchDepth = 0;

    public interface Observer {

        void onEvent(int eventId, Object... args);
    }

    /**
     * Outside dispatch the observer is added at most once per id, because contains compares with
     * equals. During dispatch it is queued without that check, and the replayed register call
     * applies the check later, at depth zero.
     */
    public static void register(Observer observer, int eventId) {
        if (dispatchDepth != 0) {
            ArrayList<Observer> list = pendingAdds.get(eventId);
            if (list == null) {
                list = new ArrayList<>();
                pendingAdds.put(eventId, list);
            }
            list.add(observer);
            return;
        }
        ArrayList<Observer> list = observers.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(eventId, list);
        }
        if (list.contains(observer)) {
            return;
        }
        list.add(observer);

    }

    public static void post(int eventId, Object... args) {
        // Raised before iterating so that register or unregister called from an observer cannot
        // change the list being looped over.
        dispatchDepth++;
        final ArrayList<Observer> list = observers.get(eventId);
        // An id with no observers still reaches the flush below, so changes queued earlier are
        // applied.
        if (list != null && !list.isEmpty()) {
            for (Observer observer : list) {
                observer.onEvent(eventId, args);
            }
        }
        dispatchDepth--;
        if (dispatchDepth == 0) {
            final int pendingSize = pendingRemovals.size();
            if (pendingSize != 0) {
                // Removals run before adds. An observer that is both unregistered and registered
                // during one dispatch therefore ends up registered, whichever call came first.
                for (int i = 0; i < pendingRemovals.size(); i++) {
                    int id = pendingRemovals.keyAt(i);
                    ArrayList<Observer> oList = pendingRemovals.get(id);
                    for (Observer obj : oList) {
                        // Depth is zero here, so unregister removes directly instead of queuing
                        // again.
                        unregister(obj, id);
                    }
                }
                pendingRemovals.clear();
            }
            if (pendingAdds.size() != 0) {
                for (int i = 0; i < pendingAdds.size(); i++) {
                    int id = pendingAdds.keyAt(i);
                    ArrayList<Observer> oList = pendingAdds.get(id);
                    for (Observer obj : oList) {
                        register(obj, id);
                    }
                }
                pendingAdds.clear();
            }
        }
    }


    /**
     * Outside dispatch, removes the first entry equal to the observer; an unknown id or an absent
     * observer leaves everything unchanged.
     */
    public static void unregister(Observer observer, int eventId) {
        if (dispatchDepth != 0) {
            ArrayList<Observer> list = pendingRemovals.get(eventId);
            if (list == null) {
                list = new ArrayList<>();
                pendingRemovals.put(eventId, list);
            }
            list.add(observer);
            return;
        }
        ArrayList<Observer> list = observers.get(eventId);
        if (list != null) {
            list.remove(observer);
        }
    }
}

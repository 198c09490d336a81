/*
 * Maps each bindable name to a distinct int id, numbered 0 to 41 in alphabetical order of the
 * names. Code should refer to these ids by name, because adding a name would shift the numbers of
 * every name that sorts after it.
 */
package net.garvedex.beautychance;

public class BR {
    /**
     * _all is 0, the id that data binding reads as a change to every property at once.
     */
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int appointment = 2;

    public static final int auth = 3;

    public static final int category = 4;

    public static final int changeStudio = 5;

    public static final int chooseMaster = 6;

    public static final int chooseMode = 7;

    public static final int deleteEvent = 8;

    public static final int dialogType = 9;

    public static final int endDates = 10;

    public static final int event = 11;

    public static final int eventDelegate = 12;

    public static final int eventHandler = 13;

    public static final int events = 14;

    public static final int feed = 15;

    public static final int feedback = 16;

    public static final int fromStudio = 17;

    public static final int image = 18;

    public static final int isCheck = 19;

    /**
     * isCheck and isChecked are separate ids, 19 and 20, so a change raised on one does not update
     * bindings to the other.
     */
    public static final int isChecked = 20;

    public static final int isMe = 21;

    public static final int isStudio = 22;

    public static final int location = 23;

    public static final int master = 24;

    public static final int me = 25;

    public static final int nailWork = 26;

    /**
     * porfolio and portfolio are also distinct ids, 27 and 28, and are not interchangeable.
     */
    public static final int porfolio = 27;

    public static final int portfolio = 28;

    public static final int portfolioitem = 29;

    public static final int position = 30;

    public static final int price = 31;

    public static final int purchaseItem = 32;

    public static final int service = 33;

    public static final int serviceId = 34;

    public static final int startDates = 35;

    public static final int stub = 36;

    public static final int studioChanging = 37;

    public static final int studioId = 38;

    public static final int user = 39;

    public static final int userId = 40;

    public static final int view = 41;
}

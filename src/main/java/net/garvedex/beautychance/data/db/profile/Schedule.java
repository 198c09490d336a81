package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import io.realm.ScheduleRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * A master's work hours, stored in Realm by server id and parsed by Gson. one to seven are Monday
 * to Sunday, each "HH:mm-HH:mm" (start and end of work) or empty for a day off. type is "custom"
 * or a key whose first character is the number of working days; date_start is the day the
 * schedule starts from.
 */
@RealmClass
public class Schedule extends RealmObject implements ScheduleRealmProxyInterface {

    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private long user_id;

    @Expose
    private String type;

    @Expose
    private String date_start;

    @Expose
    private String one;

    @Expose
    private String two;

    @Expose
    private String three;

    @Expose
    private String four;

    @Expose
    private String five;

    @Expose
    private String six;

    @Expose
    private String seven;

    public Schedule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getType() {
        return realmGet$type();
    }

    public String getDate_start() {
        return realmGet$date_start();
    }

    /**
     * Seven entries, Monday first: the start of work as "HH:mm", or "" for a day off.
     */
    public List<String> getStartDates() {
        return dayParts(0);
    }

    /**
     * Seven entries, Monday first: the end of work as "HH:mm", or "" for a day off.
     */
    public List<String> getEndDates() {
        return dayParts(1);
    }

    private List<String> dayParts(int part) {
        String[] days = {realmGet$one(), realmGet$two(), realmGet$three(), realmGet$four(),
                realmGet$five(), realmGet$six(), realmGet$seven()};
        List<String> result = new ArrayList<>();
        for (String day : days) {
            String[] hours = day == null ? new String[0] : day.split("-", 2);
            result.add(hours.length == 2 ? hours[part].trim() : "");
        }
        return result;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$date_start() {
        return date_start;
    }

    @Override
    public void realmSet$date_start(String date_start) {
        this.date_start = date_start;
    }

    @Override
    public String realmGet$one() {
        return one;
    }

    @Override
    public void realmSet$one(String one) {
        this.one = one;
    }

    @Override
    public String realmGet$two() {
        return two;
    }

    @Override
    public void realmSet$two(String two) {
        this.two = two;
    }

    @Override
    public String realmGet$three() {
        return three;
    }

    @Override
    public void realmSet$three(String three) {
        this.three = three;
    }

    @Override
    public String realmGet$four() {
        return four;
    }

    @Override
    public void realmSet$four(String four) {
        this.four = four;
    }

    @Override
    public String realmGet$five() {
        return five;
    }

    @Override
    public void realmSet$five(String five) {
        this.five = five;
    }

    @Override
    public String realmGet$six() {
        return six;
    }

    @Override
    public void realmSet$six(String six) {
        this.six = six;
    }

    @Override
    public String realmGet$seven() {
        return seven;
    }

    @Override
    public void realmSet$seven(String seven) {
        this.seven = seven;
    }
}

/*
 * Upgrades an on-disk Realm schema one version at a time: each step adds, removes or retypes
 * fields and then moves the version on by one.
 */
package net.garvedex.beautychance.data.db.common.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
        RealmSchema schema = dynamicRealm.getSchema();

        if (oldVersion == 0) {
            schema.get("User")
                    .addField("isVisible", int.class)
                    .transform(obj -> obj.set("isVisible", 1));
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.create("UserSettings")
                    .addField("userId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("isVisible", int.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("Price")
                    .addField("duration", String.class);
            oldVersion++;
        }

        if (oldVersion == 3) {
            // The weekday columns are dropped without copying their values into the new fields, so
            // their data is lost and the new fields start empty.
            schema.get("Schedule")
                    .removeField("monday")
                    .removeField("tuesday")
                    .removeField("wednesday")
                    .removeField("thursday")
                    .removeField("friday")
                    .removeField("saturday")
                    .removeField("sunday")
                    .addField("type", String.class)
                    .addField("date_start", String.class)
                    .addField("one", String.class)
                    .addField("two", String.class)
                    .addField("three", String.class)
                    .addField("four", String.class)
                    .addField("five", String.class)
                    .addField("six", String.class)
                    .addField("seven", String.class)
            ;
            oldVersion++;
        }

        if (oldVersion == 4) {
            // RealmLong has to be created before the next statement, because
            // schema.get("RealmLong") must find it to serve as the element type of the list.
            schema.create("RealmLong")
                    .addField("value", long.class);

            schema.get("User")
                    .addRealmListField("categoriesList", schema.get("RealmLong"))
            ;
            oldVersion++;
        }

        // Version 5 changes nothing in the schema and only advances the counter, which keeps the
        // chain going.
        if (oldVersion == 5) {
            oldVersion++;
        }

        if (oldVersion == 6) {
            // ownRegistered and isVisible are removed and added again with the boolean type, so
            // existing values are not carried over. The PortfolioItem class must already be in the
            // schema for the list field.
            schema.get("User")
                    .addRealmListField("portfolio", schema.get("PortfolioItem"))
                    .removeField("ownRegistered")
                    .removeField("isVisible")
                    .addField("ownRegistered", boolean.class)
                    .addField("isVisible", boolean.class)
            ;
            oldVersion++;
        }

        if (oldVersion == 7) {
            // The hasField check keeps this step from failing on databases that already have
            // priceTitle.
            if (!schema.get("AppointmentItem").hasField("priceTitle")) {
                schema.get("AppointmentItem").addField("priceTitle", String.class);
            }

            oldVersion++;
        }
    }
}

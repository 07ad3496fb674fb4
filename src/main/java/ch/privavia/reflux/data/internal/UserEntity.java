/*
 * Row form of the user for Cupboard storage, with two static map methods that copy name, email,
 * medication name and dosage and both reminder dates between it and the domain User. The _id field
 * is copied in neither direction, so a User built from a row has no id and an entity built from a
 * User starts with a null id.
 */
package ch.privavia.reflux.data.internal;

import ch.privavia.reflux.domain.beans.User;

import java.util.Date;

public class UserEntity {

    public Long _id;
    public String name;
    public String email;
    public String medicationName;
    public String medicationDosage;
    public Date morningReminder;
    public Date eveningReminder;

    public static User map(UserEntity entity) {
        User user = new User();
        user.setName(entity.name);
        user.setEmail(entity.email);
        user.setMedicationName(entity.medicationName);
        user.setMedicationDosage(entity.medicationDosage);
        user.setMorningReminder(entity.morningReminder);
        user.setEveningReminder(entity.eveningReminder);
        return user;
    }

    public static UserEntity map(User user) {
        UserEntity entity = new UserEntity();
        entity.name = user.getName();
        entity.email = user.getEmail();
        entity.medicationName = user.getMedicationName();
        entity.medicationDosage = user.getMedicationDosage();
        entity.morningReminder = user.getMorningReminder();
        entity.eveningReminder = user.getEveningReminder();
        return entity;
    }
}

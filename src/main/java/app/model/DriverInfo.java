/*
 * Holds a driver, its car and its owner as public fields, filled through setters, and turns them
 * into a registration draft with toJson. Number fields start at zero and text fields at an empty
 * string. toJsonObject and describe each build a new object through toJson, so they always reflect
 * the current field values. Several fields never reach the draft: driverId, carId, lock, active,
 * the display names, the document paths, the lock and date fields, comment and reasonOut.
 * activityTypeId and lockTime have no setter, so only direct field access changes them.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A driver with the car and owner: the driver details read from the server (/driver/{id}) and the
 * new driver the register wizard fills. Field names follow the server's keys.
 */
public class DriverInfo {
    /**
     * driverId and carId are left out of toJson, so they stay on this object only.
     */
    public int driverId;
    public int carId;
    public int carKind;
    /**
     * SendAndEditClickHandler reads this. A value of 2 edits the plate in place in two enabled
     * text fields, and any other value opens the single-field plate layout.
     */
    public int carClassId;
    public int carTypeId;
    public int cityId;
    public int gender;
    public int military;
    public int criminalRecord;
    /**
     * lock and active are kept for display and are never part of the draft.
     */
    public int lock;
    public int active;
    /**
     * Has no setter here, yet toJson sends it under its own name.
     */
    public int activityTypeId;

    /**
     * An untouched text field goes out as an empty string. If a setter stores null, org.json's put
     * removes that key, so the draft then has no entry for it.
     */
    public String firstName = "";
    public String lastName = "";
    public String nationalCode = "";
    public String mobile = "";
    public String phoneNumber = "";
    /**
     * Compared with the normalized IBAN the user enters. The draft carries it under the key
     * "IBAN".
     */
    public String iban = "";
    public String address = "";
    /**
     * Names for display only; the draft carries just the matching ids.
     */
    public String carClassName = "";
    public String carTypeName = "";
    public String carKindName = "";
    public String plaquePart1 = "";
    public String plaquePart2 = "";
    public String plaquePart3 = "";
    public String plaquePart4 = "";
    public String color = "";
    public String vinCard = "";
    public String productionDate = "";
    public String ownerName = "";
    /**
     * Sent under the key "ownerFamily", not under its field name.
     */
    public String ownerLastName = "";
    public String ownerNational = "";
    public String documentOfDriver = "";
    public String documentOfCar = "";
    public String fromDate = "";
    public String toDate = "";
    public String reasonLock = "";
    /**
     * Sent as "certificateCode", and insuranceNumber below as "uniqueThirdPartyInsuranceCode".
     * Readers of the draft must use those keys.
     */
    public String licenceNumber = "";
    public String insuranceNumber = "";
    public String comment = "";
    public String reasonOut = "";
    public String dateLock = "";
    /** The lock's time; the driver details reply carries none. */
    public String lockTime = "";

    /**
     * Each setter assigns as given, with no check or normalizing.
     */
    public void setDriverId(int driverId) { this.driverId = driverId; }
    public void setCarId(int carId) { this.carId = carId; }
    public void setCarKind(int carKind) { this.carKind = carKind; }
    public void setCarClassId(int carClassId) { this.carClassId = carClassId; }
    public void setCarTypeId(int carTypeId) { this.carTypeId = carTypeId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public void setGender(int gender) { this.gender = gender; }
    public void setMilitary(int military) { this.military = military; }
    public void setCriminalRecord(int criminalRecord) { this.criminalRecord = criminalRecord; }
    public void setLock(int lock) { this.lock = lock; }
    public void setActive(int active) { this.active = active; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setNationalCode(String nationalCode) { this.nationalCode = nationalCode; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public void setIban(String iban) { this.iban = iban; }
    public void setAddress(String address) { this.address = address; }
    public void setCarClassName(String carClassName) { this.carClassName = carClassName; }
    public void setCarTypeName(String carTypeName) { this.carTypeName = carTypeName; }
    public void setCarKindName(String carKindName) { this.carKindName = carKindName; }
    public void setPlaquePart1(String plaquePart1) { this.plaquePart1 = plaquePart1; }
    public void setPlaquePart2(String plaquePart2) { this.plaquePart2 = plaquePart2; }
    public void setPlaquePart3(String plaquePart3) { this.plaquePart3 = plaquePart3; }
    public void setPlaquePart4(String plaquePart4) { this.plaquePart4 = plaquePart4; }
    public void setColor(String color) { this.color = color; }
    public void setVinCard(String vinCard) { this.vinCard = vinCard; }
    public void setProductionDate(String productionDate) { this.productionDate = productionDate; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setOwnerLastName(String ownerLastName) { this.ownerLastName = ownerLastName; }
    public void setOwnerNational(String ownerNational) { this.ownerNational = ownerNational; }
    public void setDocumentOfDriver(String documentOfDriver) { this.documentOfDriver = documentOfDriver; }
    public void setDocumentOfCar(String documentOfCar) { this.documentOfCar = documentOfCar; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setReasonLock(String reasonLock) { this.reasonLock = reasonLock; }
    public void setLicenceNumber(String licenceNumber) { this.licenceNumber = licenceNumber; }
    public void setInsuranceNumber(String insuranceNumber) { this.insuranceNumber = insuranceNumber; }
    public void setComment(String comment) { this.comment = comment; }
    public void setReasonOut(String reasonOut) { this.reasonOut = reasonOut; }
    public void setDateLock(String dateLock) { this.dateLock = dateLock; }

    /**
     * Only these four fields have getters; the others are read directly.
     */
    public int getDriverId() { return driverId; }
    public int getActive() { return active; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }

    /** The registration draft, with the keys its readers (the wizard pages) read back. */
    public JSONObject toJson() {
        // Built new on each call, so changing the returned object leaves these fields untouched.
        JSONObject json = new JSONObject();
        try {
            // Number fields go in as JSON numbers and text fields as strings, in the form the
            // wizard pages read back.
            json.put("firstName", firstName).put("lastName", lastName).put("nationalCode", nationalCode)
                    .put("mobile", mobile).put("phoneNumber", phoneNumber).put("cityId", cityId)
                    .put("gender", gender).put("military", military).put("criminalRecord", criminalRecord)
                    .put("activityTypeId", activityTypeId).put("certificateCode", licenceNumber)
                    .put("uniqueThirdPartyInsuranceCode", insuranceNumber).put("carClassId", carClassId).put("carTypeId", carTypeId)
                    .put("carKind", carKind).put("productionDate", productionDate).put("color", color)
                    .put("vinCard", vinCard).put("plaquePart1", plaquePart1).put("plaquePart2", plaquePart2)
                    .put("plaquePart3", plaquePart3).put("plaquePart4", plaquePart4).put("ownerName", ownerName)
                    .put("ownerFamily", ownerLastName).put("ownerNational", ownerNational).put("IBAN", iban)
                    .put("address", address);
        } catch (JSONException e) {
            // put declares JSONException, which is rethrown unchecked here, so callers of toJson
            // need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * Gives the same result as toJson.
     */
    public JSONObject toJsonObject() { return toJson(); }
    /**
     * Returns the draft as compact JSON text with no indentation.
     */
    public String describe() { return toJson().toString(); }
}

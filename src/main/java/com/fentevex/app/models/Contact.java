/*
 * Contact model that is either a single entry, such as one phone number, email or address, or a
 * group whose contactList holds several entries. Its type is a Category whose id is compared with
 * the MOBILE, EMAIL and ADDRESS constants, and id 100 marks a group. The lookup methods branch on
 * that id: for a group they scan the children and take the first match, otherwise they test the
 * contact itself. Gson fills it from JSON, and it is passed between components as a Parcelable.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Contact implements Parcelable{
    /**
     * These are category ids for the entry kinds; the lookups compare them with
     * contactType.getCategoryId().
     */
    public static final String MOBILE="701";
    public static final String EMAIL="702";
    public static final String ADDRESS="703";

    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("addressList")
    @Expose
    private ArrayList<Address> addressList;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("contactType")
    @Expose
    private Category contactType;
    @SerializedName("creator")
    @Expose
    private CreatorInfo creator;
    @SerializedName("contactList")
    @Expose
    private ArrayList<Contact> contactList;
    @SerializedName("contactValue")
    @Expose
    private String contactValue;
    @SerializedName("isContactVerified")
    @Expose
    private Boolean isContactVerified;
    @SerializedName("media")
    @Expose
    private Media media;

    /**
     * Read order must match writeToParcel: id, type, creator, nested contacts, value, verified
     * flag, media, then the address list and the single address last.
     */
    protected Contact(Parcel in) {
        contactId = in.readString();
        contactType = in.readParcelable(Category.class.getClassLoader());
        creator = in.readParcelable(CreatorInfo.class.getClassLoader());
        // Nested contacts are rebuilt with this class's own CREATOR, so a group's children, and
        // their children, are restored recursively.
        contactList = in.createTypedArrayList(Contact.CREATOR);
        contactValue = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpIsContactVerified = in.readByte();
        isContactVerified = tmpIsContactVerified == 0 ? null : tmpIsContactVerified == 1;
        media = in.readParcelable(Media.class.getClassLoader());
        addressList=in.createTypedArrayList(Address.CREATOR);
        address=in.readParcelable(Address.class.getClassLoader());
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeParcelable(contactType, flags);
        dest.writeParcelable(creator, flags);
        dest.writeTypedList(contactList);
        dest.writeString(contactValue);
        // Packs the three states of the Boolean into one byte; for example, Boolean.FALSE becomes
        // 2, which the reader turns back into false because 2 is not 1.
        dest.writeByte((byte) (isContactVerified == null ? 0 : isContactVerified ? 1 : 2));
        dest.writeParcelable(media, flags);
        dest.writeTypedList(addressList);
        dest.writeParcelable(address,flags);
    }

    public Contact() {
    }

    // Type "100" marks a contact that groups other contacts in contactList
    public Contact(ArrayList<Contact> contactList) {
        this.contactList = contactList;
        contactType=new Category("100");
    }

    /**
     * Builds an address entry with contactValue left null, so getContactFromType returns null when
     * asked for this entry's own type.
     */
    public Contact(Category contactType,Address address) {
        this.contactType = contactType;
        this.address= address;
    }

    /**
     * Builds an entry whose payload is the string value, which getContactPhoneNo and
     * getContactFromType read back.
     */
    public Contact(Category contactType,String value) {
        this.contactType = contactType;
        this.contactValue= value;
    }

    public Contact(Category contactType, CreatorInfo creator, String contactValue, Boolean isContactVerified,
                   Media media,Address address) {
        this.contactType = contactType;
        this.creator = creator;
        this.contactValue = contactValue;
        this.isContactVerified = isContactVerified;
        this.media = media;
        this.address= address;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public Category getContactType() {
        return contactType;
    }

    public void setContactType(Category contactType) {
        this.contactType = contactType;
    }

    public CreatorInfo getCreator() {
        return creator;
    }

    public void setCreator(CreatorInfo creator) {
        this.creator = creator;
    }

    public String getContactValue() {
        return contactValue;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public Boolean getContactVerified() {
        return isContactVerified;
    }

    public void setContactVerified(Boolean contactVerified) {
        isContactVerified = contactVerified;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ArrayList<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<Address> addressList) {
        this.addressList = addressList;
    }

    public ArrayList<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<Contact> contactList) {
        this.contactList = contactList;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Needs a non-null contactType, and for a group a non-null contactList. Returns the address of
     * the first ADDRESS child, or this contact's own address when it is a single ADDRESS entry,
     * otherwise null. A group's own address field is not consulted here.
     */
    public Address getContactAddress() {
        if(contactType.getCategoryId().equals("100")) {
            for (Contact c : contactList) {
                if(c.getContactType().getCategoryId().equals(Contact.ADDRESS)) {
                    return c.getAddress();
                }
            }
        }else{
            if(getContactType().getCategoryId().equals(Contact.ADDRESS)) {
                return getAddress();
            }
        }
        return null;
    }

    /**
     * Uses the same branching as getContactAddress but matches MOBILE and returns the string
     * value; a group with no mobile child yields null.
     */
    public String getContactPhoneNo() {
        if(contactType.getCategoryId().equals("100")) {
            for (Contact c : contactList) {
                if(c.getContactType().getCategoryId().equals(Contact.MOBILE)) {
                    return c.getContactValue();
                }
            }
        }else{
            if(getContactType().getCategoryId().equals(Contact.MOBILE)) {
                return getContactValue();
            }
        }
        return null;
    }

    /**
     * Unlike the two lookups above, this checks the contact's own type first even for a group, and
     * it returns an empty string rather than null when nothing matches. Example: a group holding
     * types 701 and 702, asked for 702, fails on its own id 100, loops, and returns the second
     * child's value.
     */
    public String getContactFromType(String contactId){
        if(getContactType().getCategoryId().equals(contactId)) {
            return getContactValue();
        }
        if(contactType.getCategoryId().equals("100")) {
            for (Contact c : contactList) {
                if(c.getContactType().getCategoryId().equals(contactId)) {
                    return c.getContactValue();
                }
            }
        }
        return "";
    }

    /**
     * Joins room, locality and city with commas and leaves out the locality when it is the empty
     * string; for example, room A, empty locality and city B give "A, B".
     */
    public static String getStringFromContact(Address address) {
        StringBuilder result=new StringBuilder();
        result.append(address.getRoom());
        result.append(address.getLocality().equals("")?"":", "+address.getLocality());
        result.append(", "+address.getCity());
        return result.toString();
    }

}

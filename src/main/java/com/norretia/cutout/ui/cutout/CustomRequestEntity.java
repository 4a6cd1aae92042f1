/*
 * Plain holder with one boolean per image part, 21 in all. The field names match, letter for
 * letter, the 21 keys CustomPop writes into its selection JSON, where the combined Head,Body
 * option is split into Head and Body. All flags are set at once through the positional
 * constructor, and each has a getter and setter that neither checks nor converts the value.
 */
package com.norretia.cutout.ui.cutout;

public class CustomRequestEntity {

    /**
     * Background : false
     * Hair : false
     * LeftEyebrow : false
     * RightEyebrow : false
     * LeftEye : false
     * RightEye : false
     * Nose : false
     * UpperLip : false
     * LowerLip : false
     * Tooth : false
     * Mouth : false
     * LeftEar : false
     * RightEar : false
     * Face : false
     * Head : false
     * Body : false
     * Hat : false
     * Headdress : false
     * Earrings : false
     * Necklace : false
     * Belongings : false
     */

    private boolean Background;
    /**
     * Fields are declared in the same order as the constructor parameters, so keeping the two
     * lists aligned makes the positional mapping easy to check.
     */
    private boolean Hair;
    private boolean LeftEyebrow;
    private boolean RightEyebrow;
    private boolean LeftEye;
    private boolean RightEye;
    private boolean Nose;
    private boolean UpperLip;
    private boolean LowerLip;
    private boolean Tooth;
    private boolean Mouth;
    private boolean LeftEar;
    private boolean RightEar;
    /**
     * Face is one of the flags that CustomPop writes separately from the whole-head entry.
     */
    private boolean Face;
    /**
     * There is no field for the combined Head,Body option; it is represented by setting both Head
     * and Body.
     */
    private boolean Head;
    private boolean Body;
    private boolean Hat;
    private boolean Headdress;
    private boolean Earrings;
    private boolean Necklace;
    private boolean Belongings;

    /**
     * All 21 parameters are booleans, so any that are swapped by position still compile; the order
     * here is Background first and Belongings last, not the order of the popup's list.
     */
    public CustomRequestEntity(boolean background, boolean hair, boolean leftEyebrow, boolean rightEyebrow, boolean leftEye, boolean rightEye, boolean nose, boolean upperLip, boolean lowerLip, boolean tooth, boolean mouth, boolean leftEar, boolean rightEar, boolean face, boolean head, boolean body, boolean hat, boolean headdress, boolean earrings, boolean necklace, boolean belongings) {
        // The lower-case parameter names differ from the capitalized fields, so no this. is needed
        // in the constructor.
        Background = background;
        Hair = hair;
        LeftEyebrow = leftEyebrow;
        RightEyebrow = rightEyebrow;
        LeftEye = leftEye;
        RightEye = rightEye;
        Nose = nose;
        UpperLip = upperLip;
        LowerLip = lowerLip;
        Tooth = tooth;
        Mouth = mouth;
        LeftEar = leftEar;
        RightEar = rightEar;
        Face = face;
        Head = head;
        Body = body;
        Hat = hat;
        Headdress = headdress;
        Earrings = earrings;
        Necklace = necklace;
        Belongings = belongings;
    }

    public boolean isBackground() {
        return Background;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setBackground(boolean Background) {
        this.Background = Background;
    }

    public boolean isHair() {
        return Hair;
    }

    public void setHair(boolean Hair) {
        this.Hair = Hair;
    }

    public boolean isLeftEyebrow() {
        return LeftEyebrow;
    }

    public void setLeftEyebrow(boolean LeftEyebrow) {
        this.LeftEyebrow = LeftEyebrow;
    }

    public boolean isRightEyebrow() {
        return RightEyebrow;
    }

    public void setRightEyebrow(boolean RightEyebrow) {
        this.RightEyebrow = RightEyebrow;
    }

    public boolean isLeftEye() {
        return LeftEye;
    }

    public void setLeftEye(boolean LeftEye) {
        this.LeftEye = LeftEye;
    }

    public boolean isRightEye() {
        return RightEye;
    }

    public void setRightEye(boolean RightEye) {
        this.RightEye = RightEye;
    }

    public boolean isNose() {
        return Nose;
    }

    public void setNose(boolean Nose) {
        this.Nose = Nose;
    }

    public boolean isUpperLip() {
        return UpperLip;
    }

    public void setUpperLip(boolean UpperLip) {
        this.UpperLip = UpperLip;
    }

    public boolean isLowerLip() {
        return LowerLip;
    }

    public void setLowerLip(boolean LowerLip) {
        this.LowerLip = LowerLip;
    }

    public boolean isTooth() {
        return Tooth;
    }

    public void setTooth(boolean Tooth) {
        this.Tooth = Tooth;
    }

    public boolean isMouth() {
        return Mouth;
    }

    public void setMouth(boolean Mouth) {
        this.Mouth = Mouth;
    }

    public boolean isLeftEar() {
        return LeftEar;
    }

    public void setLeftEar(boolean LeftEar) {
        this.LeftEar = LeftEar;
    }

    public boolean isRightEar() {
        return RightEar;
    }

    public void setRightEar(boolean RightEar) {
        this.RightEar = RightEar;
    }

    public boolean isFace() {
        return Face;
    }

    public void setFace(boolean Face) {
        this.Face = Face;
    }

    public boolean isHead() {
        return Head;
    }

    public void setHead(boolean Head) {
        this.Head = Head;
    }

    public boolean isBody() {
        return Body;
    }

    public void setBody(boolean Body) {
        this.Body = Body;
    }

    public boolean isHat() {
        return Hat;
    }

    public void setHat(boolean Hat) {
        this.Hat = Hat;
    }

    public boolean isHeaddress() {
        return Headdress;
    }

    public void setHeaddress(boolean Headdress) {
        this.Headdress = Headdress;
    }

    public boolean isEarrings() {
        return Earrings;
    }

    public void setEarrings(boolean Earrings) {
        this.Earrings = Earrings;
    }

    public boolean isNecklace() {
        return Necklace;
    }

    public void setNecklace(boolean Necklace) {
        this.Necklace = Necklace;
    }

    public boolean isBelongings() {
        return Belongings;
    }

    /**
     * This is the last of the 21 getter and setter pairs, all built the same way.
     */
    public void setBelongings(boolean Belongings) {
        this.Belongings = Belongings;
    }
}

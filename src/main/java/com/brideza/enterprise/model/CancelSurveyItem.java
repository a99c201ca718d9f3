/*
 * Holds one cancellation survey entry as id, title and type Strings, all starting empty and read
 * or written directly.
 */
package com.brideza.enterprise.model;

public class CancelSurveyItem {

    public String cancellation_survey_id,cancellation_survey_title,cancellation_survey_type;

    public CancelSurveyItem() {
        cancellation_survey_id="";
        cancellation_survey_title="";
        cancellation_survey_type="";
    }

}

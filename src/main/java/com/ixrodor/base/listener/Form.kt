/*
 * Builds form contracts from marker interfaces; Validation and ValidationX both join Validate and
 * Error and return a Signal, while ValidationAlt adds Reset.
 */
package com.ixrodor.base.listener

import com.ixrodor.signal.Signal

interface Form {

    interface FillForm
    interface Error
    interface ValidationSuccess
    interface ValidationSuccessAlt
    interface Validate { fun validate() }
    interface Reset
    interface Validation : Validate, Error { fun setUiValidations(): Signal<*> }
    interface ValidationAlt : Validate, Reset , Error
    interface ValidationX : Validate, Error { fun setUiValidations(): Signal<*> }

}

/*
 * Declares a callback that receives a JsonConvert_Model whose payload is typed by T.
 */
package com.fendalix.mobile.searchlicence.Interface;

import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;

public interface IApiClient<T> {
    void GetResponse(JsonConvert_Model<T> jsonConvert_model);

}

/*
 * Declares the Retrofit endpoints behind ShiftRetrofitApi. Each method returns a Call that the
 * caller must execute, and only getCurrent reads a response body. The placeholders in the URLs are
 * filled from the @Path arguments with matching names.
 */
package seat.code.galnotec.api.shift

import jsonapi.JsonApiResource

import retrofit2.Call

import seat.code.galnotec.api.shift.model.CreateShiftApiModel
import seat.code.galnotec.api.shift.model.FinishShiftApiModel
import seat.code.galnotec.api.shift.model.PauseShiftApiModel
import seat.code.galnotec.api.shift.model.ResumeShiftApiModel
import seat.code.galnotec.api.shift.model.ShiftApiModel
import seat.code.galnotec.api.shift.model.ShiftDelayApiModel
import seat.code.galnotec.api.shift.model.ShiftPickUpReadyActionApiModel


import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

interface ShiftRetrofitService {

    @GET("/api/shifts/current")
    fun getCurrent(): Call<ShiftApiModel?>

    @POST("/api/shifts")
    fun create(@Body shift: CreateShiftApiModel): Call<Unit>

    @POST(SHIFT_STEP_ACTION_COMMAND_URL)
    fun pickUpReadyAction(
            @Path("id") shiftId: String,
            @Path("step_id") stepId: String,
            @Body resource: ShiftPickUpReadyActionApiModel
    ): Call<Unit>

    /**
     * pickUpAction and dropOffAction share one URL and one body type, so which command runs
     * depends only on the JsonApiResource content that the caller builds.
     */
    @POST(SHIFT_BOOKING_ACTION_COMMAND_URL)
    fun pickUpAction(
            @Path("id") shiftId: String,
            @Path("booking_id") bookingId: String,
            @Body resource: JsonApiResource
    ): Call<Unit>

    @POST(SHIFT_BOOKING_ACTION_COMMAND_URL)
    fun dropOffAction(
            @Path("id") shiftId: String,
            @Path("booking_id") bookingId: String,
            @Body resource: JsonApiResource
    ): Call<Unit>

    /**
     * pause, resume and finish post to the same command URL, and only the body model distinguishes
     * the three commands.
     */
    @POST(SHIFT_COMMAND_URL)
    fun pause(@Path("id") shiftId: String, @Body pauseShiftApiModel: PauseShiftApiModel): Call<Unit>

    @POST(SHIFT_COMMAND_URL)
    fun resume(@Path("id") shiftId: String, @Body resumeShiftApiModel: ResumeShiftApiModel): Call<Unit>

    @POST(SHIFT_COMMAND_URL)
    fun finish(@Path("id") shiftId: String, @Body finishShiftApiModel: FinishShiftApiModel): Call<Unit>

    @POST("/api/shifts/{id}/delay")
    fun delay(
            @Path("id") shiftId: String,
            @Body shiftDelayApiModel: ShiftDelayApiModel
    ): Call<Unit>

    /**
     * These URLs are const because Retrofit annotation arguments must be compile-time constants.
     * The leading slash makes Retrofit resolve them from the base URL's host, replacing any path
     * in the base URL.
     */
    companion object {
        const val SHIFT_STEP_ACTION_COMMAND_URL = "/api/shifts/{id}/steps/{step_id}/commands"
        const val SHIFT_BOOKING_ACTION_COMMAND_URL =
                "/api/shifts/{id}/actions/{booking_id}/commands"

        const val SHIFT_COMMAND_URL =
                "/api/shifts/{id}/commands"
    }
}

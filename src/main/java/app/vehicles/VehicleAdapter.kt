/*
 * Shows vehicles in a RecyclerView, one row each with a radio button for selection. setVehicles
 * replaces the adapter's own list, and selectVehicle marks as selected only the vehicles whose id
 * matches. Both then redraw every row, and findSelectedVehicle returns the first vehicle whose
 * flag is set. Each row binds the model, plate, image, optional sustain text and selection state.
 * A click on the row or on its radio button calls the onVehiclePressed callback given to the
 * constructor.
 */
package app.vehicles

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking3.Vehicle
import app.ui.util.loadImage
import databinding.ItemVehicleBinding
import extensions.hide
import extensions.show

class VehicleAdapter(
		private val onVehiclePressed: (Vehicle) -> Unit,
		private val isBookingEnabled: Boolean
	) : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>()
{
	/**
	 * Owned by the adapter. setVehicles copies the elements in, so later changes to the caller's
	 * list do not reach it.
	 */
	private val vehicles = mutableListOf<Vehicle>()

	inner class VehicleViewHolder(private val binding : ItemVehicleBinding) : RecyclerView.ViewHolder(binding.root)
	{
		fun bind(vehicle : Vehicle, onVehiclePressed : (Vehicle) -> Unit)
		{
			bindVehicleDetails(vehicle)
			bindSelection(vehicle)
			bindBookingVisibility(isBookingEnabled)
			bindClickListeners {
				onVehiclePressed(vehicle)
			}
		}

		private fun bindVehicleDetails(vehicle: Vehicle)
		{
			binding.modelText.text = vehicle.model
			binding.licensePlateText.text = vehicle.licensePlate

			binding.vehicleImage.loadImage(vehicle.imageUrl)

			// Views are recycled, so sustain has to be shown or hidden on every bind, or it keeps
			// the previous vehicle's state.
			vehicle.sustain ?.let { sustain ->

				binding.sustain.show()
				binding.sustain.text = sustain.toString()
			}
				?:
				binding.sustain.hide()
		}

		private fun bindSelection(vehicle : Vehicle)
		{
			binding.radioButton.isChecked = vehicle.isSelected
		}

		private fun bindBookingVisibility(bookingEnabled : Boolean)
		{
			// When booking is disabled, GONE takes the radio button out of the layout, but clicks
			// on the row still call the callback.
			binding.radioButton.visibility = if (bookingEnabled) View.VISIBLE else View.GONE
		}

		private fun bindClickListeners(onVehiclePressed : () -> Unit)
		{
			binding.root.setOnClickListener {
				onVehiclePressed()
			}

			binding.radioButton.setOnClickListener {
				onVehiclePressed()
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setVehicles(vehicles : List<Vehicle>)
	{
		this.vehicles.clear()
		this.vehicles.addAll(vehicles)
		notifyDataSetChanged()
	}

	@SuppressLint("NotifyDataSetChanged")
	fun selectVehicle(vehicleId : String)
	{
		// Changes the Vehicle objects in place. An id that matches nothing clears every selection.
		vehicles.forEach { vehicle ->
			vehicle.isSelected = vehicle.id == vehicleId
		}
		notifyDataSetChanged()
	}

	fun findSelectedVehicle() : Vehicle? =

		vehicles.find { vehicle ->
			vehicle.isSelected
		}

	override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : VehicleViewHolder
	{
		val binding = ItemVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return VehicleViewHolder(binding)
	}

	override fun onBindViewHolder(holder : VehicleViewHolder, position : Int)
	{
		holder.bind(vehicles[position], onVehiclePressed)
	}

	override fun getItemCount() : Int =

		vehicles.size
}
